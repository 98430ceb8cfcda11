/*
 * Like PlainAlertItem, but the third AlertItem flag is false instead of true.
 */
package com.torvavel.weather;

public class PlainAlternateItem extends AlertItem {

    public PlainAlternateItem(String func, boolean primaryStyle) {
        super(func, primaryStyle, false, true);
    }
}
