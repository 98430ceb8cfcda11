/*
 * View binding for a layout whose root is itself a WeatherSvgaView, exposing that view through two
 * fields.
 */
package com.torvavel.weather;

import android.view.View;

import com.norletro.common.widget.WeatherSvgaView;

import java.util.Objects;

public final class SvgaViewPair implements ViewBinding {
    public final WeatherSvgaView primaryView;
    public final WeatherSvgaView secondaryView;
    public SvgaViewPair(WeatherSvgaView primaryView, WeatherSvgaView secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public WeatherSvgaView getRoot() {
        return this.primaryView;
    }

    public static SvgaViewPair from(View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        WeatherSvgaView svgaView = (WeatherSvgaView) rootView;
        // Both fields reference the same view; the method casts rootView directly, so a root of
        // any other type throws ClassCastException.
        return new SvgaViewPair(svgaView, svgaView);
    }
}
