/*
 * Immutable holder of a sign position, readable both from the public field and through
 * getHoroscope.
 */
package com.torvavel.weather;

/**
 * Carries the position of the sign chosen in the horoscope screen.
 */
public class HoroscopeEvent {

    public final int horoscope;

    public HoroscopeEvent(int horoscope) {
        this.horoscope = horoscope;
    }

    public int getHoroscope() {
        return horoscope;
    }
}
