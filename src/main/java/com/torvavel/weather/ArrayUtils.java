/*
 * Array helpers: shared empty arrays, a capacity rounding for long-sized elements, and a binary
 * search over a prefix of a sorted long array.
 */
package com.torvavel.weather;

public final class ArrayUtils {
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Rounds a capacity of 8-byte elements up so the array fills a power-of-two byte size.
     */
    public static int idealSize(int need) {
        int bytes = need * 8;
        for (int i = 4; i < 32; i++) {
            // Example: need 3 gives 24 bytes; i=6 is the first with 64-12=52 ≥ 24, so 52/8 = 6
            // slots are returned. If no i up to 31 fits, need comes back unchanged.
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 8;
    }

    /**
     * Searches the first size keys, which are sorted ascending. Returns the index, or the bitwise
     * complement of the insertion point.
     */
    public static int binarySearch(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even when lo+hi passes
            // Integer.MAX_VALUE.
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // Example: keys {2,5,9} searched for 7 end with lo=2, giving -3; size 0 gives -1.
        return ~lo;
    }
}
