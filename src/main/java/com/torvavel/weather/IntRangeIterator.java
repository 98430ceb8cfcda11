/*
 * Walks an integer progression from start toward end by step, for use wherever a Kotlin
 * IntIterator is expected. The constructor decides whether the range is empty, and nextInt hands
 * out values until it returns end itself.
 */
package com.torvavel.weather;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {

    public final int end;
    public int nextValue;
    public boolean hasNextFlag;
    public final int step;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNextFlag;
        //步长大于0的情况下，如果end总是大于等于start。代表首位元素有效。
        //步长小于0的情况下，如果start总是大于等于end。代表首位元素有效。
        if (step > 0) {
            // For example, start 1, end 5, step 2 is non-empty and yields 1, 3, 5; start 5, end 1,
            // step 2 is empty.
            hasNextFlag = start <= end;
        } else {
            hasNextFlag = start >= end;
        }

        this.hasNextFlag = hasNextFlag;

        // For an empty range nextValue is set to end, so the first nextInt takes the end branch,
        // finds the flag false and throws.
        nextValue = hasNextFlag ? start : end;
    }

    // Returns the current value and advances by step; reaching end clears hasNext
    @Override
    public int nextInt() {
        int value = nextValue;
        if (value == end) {
            // A second call after end has been returned lands here and throws
            // NoSuchElementException.
            if (!hasNextFlag) throw new NoSuchElementException();
            hasNextFlag = false;
        } else {
            nextValue += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNextFlag;
    }
}
