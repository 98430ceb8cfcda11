package com.torvavel.weather;

import java.nio.charset.Charset;

public final class ByteUtils {
  /** UTF-8: The Unicode transformation format that serializes a Unicode code point as a sequence of
   * one to four bytes. */
  public static final Charset UTF8;

  static {
    UTF8 = Charset.forName("UTF-8");
  }

  /**
   * Swaps byte order, e.g. 0x11223344 becomes 0x44332211. >>> keeps the top byte's sign bit from
   * spreading.
   */
  public static int reverseBytesInt(int i) {
    return (i & 0xff) << 24
        | (i & 0xff00) << 8
        | (i & 0xff0000) >>> 8
        | (i & 0xff000000) >>> 24;
  }

  /**
   * Example: 0x0102030405060708 becomes 0x0807060504030201.
   */
  public static long reverseBytesLong(long v) {
    return (v & 0xffL) << 56
        | (v & (0xffL << 8)) << 40
        | (v & (0xffL << 16)) << 24
        | (v & (0xffL << 24)) << 8
        | (v & (0xffL << 32)) >>> 8
        | (v & (0xffL << 40)) >>> 24
        | (v & (0xffL << 48)) >>> 40
        | (v & (0xffL << 56)) >>> 56;
  }

  public static short reverseBytesShort(short s) {
    // Masking to 16 bits stops a negative short's sign extension leaking in. Example: 0x12AB
    // becomes 0xAB12.
    int i = s & 0xffff;
    int reversed = (i & 0x00ff) << 8
        | (i & 0xff00) >>> 8;
    return (short) reversed;
  }

  /**
   * Offsets are not checked; out-of-range access throws. A byteCount of 0 returns true.
   */
  public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
    for (int i = 0; i < byteCount; i++) {
      if (a[i + aOffset] != b[i + bOffset]) return false;
    }
    return true;
  }

  /** Rethrows the given throwable without declaring it as checked. */
  public static void throwUnchecked(Throwable throwable) {
    sneakyThrow(throwable);
  }

  public static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
    // Erasure makes this cast do nothing at runtime, so checked exceptions pass through
    // undeclared.
    throw (T) t;
  }

  /**
   * @throws ArrayIndexOutOfBoundsException if offset or count are negative, if offset is greater
   *                                        than size or if size - offset is less than count.
   */
  public static void checkOffsetAndCount(long size, long offset, long count) {
    // (offset | count) < 0 tests both signs at once. size - offset < count avoids overflowing
    // offset + count. Example: size 10, offset 8, count 3 throws.
    if ((offset | count) < 0 || offset > size || size - offset < count) {
      throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size,
          offset, count));
    }
  }
}
