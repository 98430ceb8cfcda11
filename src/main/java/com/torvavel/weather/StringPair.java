/*
 * Immutable holder for a key string and its value string; either may be null.
 */
package com.torvavel.weather;

/**
 * {@link java.lang.String} 键值对辅助类
 */
public class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
