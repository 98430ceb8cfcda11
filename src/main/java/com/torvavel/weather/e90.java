package com.torvavel.weather;

/**
 * A class as the reflection factory describes it.
 */
public class e90 {
    public final Class<?> jClass;

    public e90(Class<?> jClass) {
        this.jClass = jClass;
    }
}
