/*
 * Widget holding a fixed array of four widget references and a count of those in use; resolvePass
 * does nothing here.
 */
package com.torvavel.weather;

/**
 * A widget that refers to other widgets; the first widgetsCount slots are in use.
 */
public class HelperWidget extends Widget {
    public Widget[] widgets = new Widget[4];
    public int widgetsCount = 0;

    public void resolvePass(Measurer measurer) {
    }
}
