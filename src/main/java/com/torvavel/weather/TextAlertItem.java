/*
 * An AlertItem built from a function name and style, last two flags false.
 */
package com.torvavel.weather;

public class TextAlertItem extends AlertItem {

    public TextAlertItem(String func, boolean primaryStyle) {
        super(func, primaryStyle, false, false);
    }
}
