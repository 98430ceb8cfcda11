/*
 * Accepts or rejects the start-to-end character range of a sequence.
 */
package com.torvavel.weather;

public interface CharRangeFilter {
    boolean accept(CharSequence source, int start, int end);
}
