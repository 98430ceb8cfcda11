/*
 * An AlertItem whose two trailing constructor flags are both fixed to true.
 */
package com.torvavel.weather;

public class PlainAlertItem extends AlertItem {

    public PlainAlertItem(String func, boolean primaryStyle) {
        super(func, primaryStyle, true, true);
    }
}
