/*
 * Pairs a sign's display name with its icon resource id; both are set once in the constructor and
 * read back through the getters.
 */
package com.norletro.common.bean;

/**
 * A zodiac sign as listed in the horoscope screen.
 */
public class HoroscopeBean {

    public String name;
    public int iconRes;

    public HoroscopeBean(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
