/*
 * Segments are pushed and popped at the head of one static list under the class lock, and
 * byteCount adds 8192 bytes for each segment pooled.
 */
package com.torvavel.weather;

/**
 * Keeps up to 64 KiB of unused segments for reuse, linked through their next field.
 */
public final class SegmentPool {
    public static final long MAX_SIZE = 64 * 1024;
    public static BufferSegment next;
    public static long byteCount;

    public static BufferSegment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                BufferSegment result = next;
                next = result.next;
                result.next = null;
                byteCount -= 8192;
                return result;
            }
        }
        // An empty pool falls back to a new segment, created outside the lock.
        return new BufferSegment();
    }

    public static void recycle(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        // A shared segment's bytes are still read by another segment, so it is not reused.
        if (segment.shared) return;
        synchronized (SegmentPool.class) {
            // At most eight segments fit: with seven pooled, 57,344 + 8192 equals 65,536 and is
            // accepted, while a ninth is dropped.
            if (byteCount + 8192 > MAX_SIZE) return;
            byteCount += 8192;
            segment.next = next;
            segment.pos = segment.limit = 0;
            next = segment;
        }
    }
}
