/*
 * Pairs an int title with option labels; the array is kept by reference, not copied, so later
 * changes to it show through getOptions.
 */
package com.norletro.common.bean;

public class SettingUnitBean {

    public int title;
    public String[] options;

    public SettingUnitBean(int title, String[] options) {
        this.title = title;
        this.options = options;
    }

    public int getTitle() {
        return title;
    }

    public String[] getOptions() {
        return options;
    }
}
