/*
 * Holds one int title, set in the constructor and read through getTitle.
 */
package com.norletro.common.bean;

public class SettingTitleBean {

    public int title;

    public SettingTitleBean(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }
}
