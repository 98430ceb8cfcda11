/*
 * Holds one int title for a switch row, set in the constructor and read through getTitle.
 */
package com.norletro.common.bean;

public class SettingSwitchBean {

    public int title;

    public SettingSwitchBean(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }
}
