/*
 * Wraps one date string, set at construction and read back through getDate.
 */
package com.norletro.common.bean;

public class HoroscopeDateBean {

    public String date;

    public HoroscopeDateBean(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
