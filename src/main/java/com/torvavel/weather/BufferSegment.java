package com.torvavel.weather;

import javax.annotation.Nullable;

/**
 * A fixed 8192-byte node of a circular doubly linked list. The readable bytes are [pos, limit).
 */
public final class BufferSegment {

  public final byte[] data;

  public int pos;

  public int limit;

  /**
   * When shared, other segments view the same array, so bytes here must not be shifted. When
   * owner, bytes may be appended after limit.
   */
  public boolean shared;

  public boolean owner;

  public BufferSegment next;

  public BufferSegment prev;

  public BufferSegment() {
    this.data = new byte[8192];
    this.owner = true;
    this.shared = false;
  }

  public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /**
   * Returns a new segment that shares the underlying byte array with this. Sharing is used by
   * {@link #split} to avoid copying bytes between segments.
   *
   * <p>The returned segment does not own the array and cannot be written to.
   */
  public final BufferSegment share() {
    // This segment is also marked shared, so writeTo will not shift bytes that the new view
    // depends on.
    shared = true;
    return new BufferSegment(data, pos, limit, true, false);
  }

  /** Returns a new segment that has its own private copy of the underlying byte array. */
  public final BufferSegment unsharedCopy() {
    return new BufferSegment(data.clone(), pos, limit, false, true);
  }

  /**
   * Removes this segment of a circularly-linked list and returns its successor. Returns null if the
   * list is now empty.
   */
  @Nullable
  public final BufferSegment pop() {
    // A lone segment links to itself, so popping it returns null.
    BufferSegment result = next != this ? next : null;
    prev.next = next;
    next.prev = prev;
    next = null;
    prev = null;
    return result;
  }

  /**
   * Appends {@code segment} after this segment in the circularly-linked list. Returns the pushed
   * segment.
   */
  public final BufferSegment push(BufferSegment segment) {
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }

  /**
   * Splits this segment of a circularly-linked list into two segments. The first segment contains
   * the data in {@code [pos..pos+byteCount)}. The second segment contains the data in {@code
   * [pos+byteCount..limit)}.
   *
   * <p>Returns the new head of the circularly-linked list.
   */
  public final BufferSegment split(int byteCount) {
    // A count of zero or less, or more than limit - pos, is rejected.
    if (byteCount <= 0 || byteCount > limit - pos) {
      throw new IllegalArgumentException();
    }

    // Large prefixes share the array; small ones are copied into a pooled segment.
    BufferSegment prefix;
    // For example, with 3000 readable bytes, a split at 1500 shares the array, while a split at
    // 100 copies only 100 bytes.
    if (byteCount >= 1024) {
      prefix = share();
    } else {
      prefix = SegmentPool.take();
      System.arraycopy(data, pos, prefix.data, 0, byteCount);
    }

    prefix.limit = prefix.pos + byteCount;
    pos += byteCount;
    // The prefix is inserted before this segment, so it keeps its place ahead of the remaining
    // bytes.
    prev.push(prefix);
    return prefix;
  }

  /**
   * Moves this segment's data into its predecessor if it fits there, then removes and recycles
   * this segment.
   */
  public final void compact() {
    if (prev == this) throw new IllegalStateException();
    if (!prev.owner) return; // Cannot compact: prev isn't writable.
    int byteCount = limit - pos;
    // For example, if prev has pos 100, limit 8000 and is unshared, 8192 - 8000 + 100 = 292 bytes
    // are free. A shared prev cannot reclaim the space before pos.
    int availableByteCount = 8192 - prev.limit + (prev.shared ? 0 : prev.pos);
    if (byteCount > availableByteCount) return; // Cannot compact: not enough writable space.
    writeTo(prev, byteCount);
    pop();
    SegmentPool.recycle(this);
  }

  /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
  public final void writeTo(BufferSegment sink, int byteCount) {
    if (!sink.owner) throw new IllegalArgumentException();
    if (sink.limit + byteCount > 8192) {
      // We can't fit byteCount bytes at the sink's current position. Shift sink first.
      if (sink.shared) throw new IllegalArgumentException();
      if (sink.limit + byteCount - sink.pos > 8192) throw new IllegalArgumentException();
      // The readable bytes move to index 0, which frees the space before pos for the append.
      System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
      sink.limit -= sink.pos;
      sink.pos = 0;
    }

    System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
    sink.limit += byteCount;
    pos += byteCount;
  }
}
