/*
 * A one-method callback taking a drawable resource id.
 */
package com.torvavel.weather;

/**
 * Takes the background drawable that fits the weather a page shows.
 */
public interface BackgroundListener {
    void setBackgroundRes(int drawableId);
}
