/*
 * Pairs an icon and a title resource id, fixed at construction, with a value and a unit that stay
 * null until setValue fills them.
 */
package com.norletro.common.bean;

public class DetailsBean {

    public int iconRes;
    public int titleRes;
    public String value;
    public String unit;

    public DetailsBean(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Sets value and unit in one call; either may be null, and the getters return it unchanged.
     */
    public void setValue(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
