/*
 * Declares an empty nested Measurement class and an empty MeasureCallback interface, and nothing
 * more.
 */
package com.torvavel.weather;

public class MeasureCache {
    public static class Measurement {
    }

    public interface MeasureCallback {
    }
}
