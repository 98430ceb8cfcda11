/*
 * Immutable value holding one guide page's label, text resource id and image resource id; create
 * does nothing beyond calling the constructor.
 */
package com.torvavel.weather;

/**
 * One page of the widget guide: its step label, instruction text and picture.
 */
public class GuideItem {

    public final String label;
    public final int textRes;
    public final int imageRes;

    public GuideItem(String label, int textRes, int imageRes) {
        this.label = label;
        this.textRes = textRes;
        this.imageRes = imageRes;
    }

    public static GuideItem create(String label, int textRes, int imageRes) {
        return new GuideItem(label, textRes, imageRes);
    }
}
