package com.torvavel.weather;

import java.util.NoSuchElementException;

import kotlin.collections.CharIterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
final public class CharRangeIterator extends CharIterator {
    public final int step;

    public final int end;
    public boolean hasMore;

    public int nextValue;

    public CharRangeIterator(char start, char end, int step) {
        this.step = step;
        this.end = end;
        // The range is empty when step points away from end. For example, 'e' to 'a' with step 1
        // yields nothing.
        this.hasMore = step > 0 ? Intrinsics.compare(start, end) <= 0 : Intrinsics.compare(start, end) >= 0;
        this.nextValue = hasMore ? start : this.end;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public char nextChar() {
        int value = nextValue;
        // Iteration stops only on a value equal to end, so end must be start plus a whole number
        // of steps. For example, 'a' to 'e' with step 2 gives a, c, e.
        if (value == end) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            nextValue += step;
        }
        return (char) value;
    }
}
