/*
 * Like TextAlertItem, but passes true as AlertItem's third constructor argument.
 */
package com.torvavel.weather;

public class TextAlternateItem extends AlertItem {

    public TextAlternateItem(String func, boolean primaryStyle) {
        super(func, primaryStyle, true, false);
    }
}
