/*
 * Holds an icon resource id fixed at construction and a value string that stays null until
 * setValue fills it.
 */
package com.norletro.common.bean;

public class StormDetailsBean {

    public int iconRes;
    public String value;

    public StormDetailsBean(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
