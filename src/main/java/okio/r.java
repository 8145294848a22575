package okio;

import java.util.Arrays;

/**
 * An immutable byte string composed of segments.
 */
final class r extends ByteString {
  /** The byte arrays of the segments. */
  final transient byte[][] f;
  /**
   * First half: the cumulative end offset of each segment.
   * Second half: the start position of each segment inside its byte array.
   */
  final transient int[] g;

  r(Buffer buffer, int byteCount) {
    super(null);
    v.b(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos");
      }
      offset += (s.limit - s.pos);
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    this.f = new byte[segmentCount][];
    this.g = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      f[segmentCount] = s.data;
      offset += (s.limit - s.pos);

      // Only report having up to byteCount, even if the segment holds more.
      g[segmentCount] = offset > byteCount ? byteCount : offset;

      g[f.length + segmentCount] = s.pos;
      s.shared = true;
      segmentCount++;
    }
  }

  @Override public String base64() {
    return z().base64();
  }

  @Override public String hex() {
    return z().hex();
  }

  @Override public ByteString md5() {
    return z().md5();
  }

  @Override public ByteString sha1() {
    return z().sha1();
  }

  @Override public ByteString sha256() {
    return z().sha256();
  }

  @Override public int size() {
    return g[f.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return z().substring(beginIndex, endIndex);
  }

  @Override public ByteString toAsciiLowercase() {
    return z().toAsciiLowercase();
  }

  @Override public String utf8() {
    return z().utf8();
  }

  @Override public String toString() {
    return z().toString();
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString byteString = (ByteString) o;
      return byteString.size() == size() && rangeEquals(0, byteString, 0, size());
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result != 0) return result;

    result = 1;
    int segmentCount = f.length;
    for (int s = 0, pos = 0; s < segmentCount; s++) {
      byte[] segment = f[s];
      int segmentOffset = g[segmentCount + s];
      int nextSegmentOffset = g[s];

      for (int i = segmentOffset, limit = segmentOffset + (nextSegmentOffset - pos); i < limit; i++) {
        result = 31 * result + segment[i];
      }
      pos = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  @Override public byte getByte(int pos) {
    v.b(g[f.length - 1], pos, 1);

    int segment = y(pos);
    int segmentOffset = segment == 0 ? 0 : g[segment - 1];
    int segmentPos = g[f.length + segment];

    return f[segment][pos - segmentOffset + segmentPos];
  }

  @Override public boolean rangeEquals(
      int offset, ByteString other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount) {
      return false;
    }

    for (int s = y(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : g[s - 1];
      int segmentSize = g[s] - segmentOffset;
      int overlap = Math.min(byteCount, segmentSize + segmentOffset - offset);

      int segmentPos = (offset - segmentOffset) + g[f.length + s];
      if (!other.rangeEquals(otherOffset, f[s], segmentPos, overlap)) {
        return false;
      }

      offset += overlap;
      otherOffset += overlap;
      byteCount -= overlap;
    }
    return true;
  }

  @Override public boolean rangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    for (int s = y(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : g[s - 1];
      int segmentSize = g[s] - segmentOffset;
      int n = Math.min(byteCount, segmentSize + segmentOffset - offset);

      int segmentPos = (offset - segmentOffset) + g[f.length + s];
      if (!v.a(f[s], segmentPos, other, otherOffset, n)) {
        return false;
      }

      offset += n;
      otherOffset += n;
      byteCount -= n;
    }
    return true;
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[g[f.length - 1]];
    int segmentCount = f.length;
    for (int s = 0, pos = 0; s < segmentCount; s++) {
      int segmentOffset = g[segmentCount + s];
      int nextSegmentOffset = g[s];
      System.arraycopy(f[s], segmentOffset, result, pos, nextSegmentOffset - pos);
      pos = nextSegmentOffset;
    }
    return result;
  }

  /** Writes the contents of this byte string to {@code buffer}. */
  @Override void write(Buffer buffer) {
    int segmentCount = f.length;
    int pos = 0;
    for (int s = 0; s < segmentCount; s++) {
      int segmentPos = g[segmentCount + s];
      int nextSegmentOffset = g[s];
      int segmentSize = nextSegmentOffset - pos;

      Segment segment = new Segment(f[s], segmentPos, segmentPos + segmentSize,
          true, false);
      if (buffer.head == null) {
        segment.prev = segment.next = segment;
        buffer.head = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      pos = nextSegmentOffset;
    }
    buffer.size += pos;
  }

  private Object writeReplace() {
    return z();
  }

  /** Returns the index of the segment that holds {@code pos}. */
  private int y(int pos) {
    int i = Arrays.binarySearch(g, 0, f.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  /** Copies the bytes into a plain byte string. */
  private ByteString z() {
    return new ByteString(toByteArray());
  }
}
