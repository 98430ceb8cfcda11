/*
 * Models a closed range of longs with step 1, built on Kotlin's LongProgression. A range is empty
 * when first is greater than last. All empty ranges compare equal and hash to -1, and EMPTY is
 * 1..0.
 */
package com.torvavel.weather;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.LongProgression;

public final class LongRange extends LongProgression {
    public static final Companion COMPANION = new Companion(null);
    public static final LongRange EMPTY = new LongRange(1, 0);

    public boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            // Two empty ranges skip the bounds check, so 5..3 equals 9..0.
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                long first = getFirst();
                LongRange longRange = (LongRange) obj;
                if (first != longRange.getFirst() || getLast() != longRange.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Folds each long into 32 bits and then combines them; for 2..5 this gives 31*2 + 5 = 67.
        return (int) ((31 * (getFirst() ^ (getFirst() >>> 32))) + (getLast() ^ (getLast() >>> 32)));
    }

    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    /**
     * Empty ranges print their raw bounds, so EMPTY prints as "1..0".
     */
    public String toString() {
        return getFirst() + ".." + getLast();
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }
}
