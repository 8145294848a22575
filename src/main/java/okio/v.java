/*
 * Static helpers for bounds checks, byte-range comparison, byte-order reversal and rethrowing any
 * Throwable without declaring it.
 */
package okio;

import java.nio.charset.Charset;

final class v {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public static void checkOffsetAndCount(long size, long offset, long byteCount) {
    // OR-ing offset and byteCount is negative if either is negative. Using size - offset avoids
    // overflow from offset + byteCount. Example: size=10, offset=4, byteCount=7 gives 6 < 7, so it
    // throws.
    if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s",size, offset, byteCount));
    }
  }

  public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
    for (int i = 0; i < byteCount; i++) {
      if (a[i + aOffset] != b[i + bOffset]) return false;
    }
    return true;
  }

  public static short reverseBytesShort(short s) {
    int i = s & 0xffff;
    // Masking to 16 bits first keeps a negative short from dragging sign bits into the swap;
    // 0x1234 becomes 0x3412.
    int i1 = (i & 0xff00) >>> 8;
    int i2 = (i & 0xff) << 8;
    return (short) (i1 | i2);
  }

  public static int reverseBytesInt(int i) {
    // The unsigned shift keeps the top byte from sign-extending; 0x11223344 becomes 0x44332211.
    return (i & 0xff000000) >>> 24
        | (i & 0x00ff0000) >>>  8
        | (i & 0x0000ff00) <<  8
        | (i & 0x000000ff) << 24;
  }

  /** Throws {@code t} without declaring it. */
  public static void sneakyRethrow(final Throwable t) {
    // T is fixed as RuntimeException, so the compiler needs no throws clause. The cast is erased
    // at run time, so the original throwable is thrown unchanged.
    v.<RuntimeException>sneakyThrow2(t);
  }
  @SuppressWarnings("unchecked") private static <T extends Throwable>
  void sneakyThrow2(Throwable t) throws T { throw (T) t; }
}
