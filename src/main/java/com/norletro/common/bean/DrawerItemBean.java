/*
 * Holds a drawer row's title and icon as int ids, both set in the constructor and read back
 * unchanged.
 */
package com.norletro.common.bean;

public class DrawerItemBean {

    public int title;
    public int icon;

    public DrawerItemBean(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
