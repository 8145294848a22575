package okio;

import java.util.Arrays;

/**
 * An immutable byte string composed of segments.
 */
final class r extends ByteString {
  /** The byte arrays of the segments. */
  final transient byte[][] segments;
  /**
   * First half: the cumulative end offset of each segment.
   * Second half: the start position of each segment inside its byte array.
   */
  final transient int[] directory;

  r(Buffer buffer, int byteCount) {
    super(null);
    v.checkOffsetAndCount(buffer.size, 0, byteCount);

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
    this.segments = new byte[segmentCount][];
    this.directory = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += (s.limit - s.pos);

      // Only report having up to byteCount, even if the segment holds more.
      directory[segmentCount] = offset > byteCount ? byteCount : offset;

      directory[segments.length + segmentCount] = s.pos;
      s.shared = true;
      segmentCount++;
    }
  }

  @Override public String base64() {
    return toByteString().base64();
  }

  @Override public String hex() {
    return toByteString().hex();
  }

  @Override public ByteString md5() {
    return toByteString().md5();
  }

  @Override public ByteString sha1() {
    return toByteString().sha1();
  }

  @Override public ByteString sha256() {
    return toByteString().sha256();
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override public String toString() {
    return toByteString().toString();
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
    int segmentCount = segments.length;
    for (int s = 0, pos = 0; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int segmentOffset = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];

      for (int i = segmentOffset, limit = segmentOffset + (nextSegmentOffset - pos); i < limit; i++) {
        result = 31 * result + segment[i];
      }
      pos = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  @Override public byte getByte(int pos) {
    v.checkOffsetAndCount(directory[segments.length - 1], pos, 1);

    int segment = segment(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int segmentPos = directory[segments.length + segment];

    return segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override public boolean rangeEquals(
      int offset, ByteString other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount) {
      return false;
    }

    for (int s = segment(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int segmentSize = directory[s] - segmentOffset;
      int overlap = Math.min(byteCount, segmentSize + segmentOffset - offset);

      int segmentPos = (offset - segmentOffset) + directory[segments.length + s];
      if (!other.rangeEquals(otherOffset, segments[s], segmentPos, overlap)) {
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

    for (int s = segment(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int segmentSize = directory[s] - segmentOffset;
      int n = Math.min(byteCount, segmentSize + segmentOffset - offset);

      int segmentPos = (offset - segmentOffset) + directory[segments.length + s];
      if (!v.arrayRangeEquals(segments[s], segmentPos, other, otherOffset, n)) {
        return false;
      }

      offset += n;
      otherOffset += n;
      byteCount -= n;
    }
    return true;
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentCount = segments.length;
    for (int s = 0, pos = 0; s < segmentCount; s++) {
      int segmentOffset = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      System.arraycopy(segments[s], segmentOffset, result, pos, nextSegmentOffset - pos);
      pos = nextSegmentOffset;
    }
    return result;
  }

  /** Writes the contents of this byte string to {@code buffer}. */
  @Override void write(Buffer buffer) {
    int segmentCount = segments.length;
    int pos = 0;
    for (int s = 0; s < segmentCount; s++) {
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      int segmentSize = nextSegmentOffset - pos;

      Segment segment = new Segment(segments[s], segmentPos, segmentPos + segmentSize,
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
    return toByteString();
  }

  /** Returns the index of the segment that holds {@code pos}. */
  private int segment(int pos) {
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  /** Copies the bytes into a plain byte string. */
  private ByteString toByteString() {
    return new ByteString(toByteArray());
  }
}
