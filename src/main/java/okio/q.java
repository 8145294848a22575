package okio;

import javax.annotation.Nullable;

/** A collection of unused segments. */
final class q {
  /** Singly-linked list of segments. */
  @Nullable static Segment next;

  /** Total bytes in this pool. */
  static long byteCount;

  /**
   * The pool is only used through its static members.
   */
  private q() {

  }

  static void recycle(Segment segment) {
    // A segment still linked into a list (next or prev set) is rejected.
    if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
    if (segment.shared) return; // This segment cannot be recycled.

    synchronized (q.class) {
      // The pool holds at most 64 KiB.
      if (byteCount + Segment.SIZE > 65536L) return; // Pool is full.
      byteCount += Segment.SIZE;
      segment.next = next;
      // Clearing pos and limit makes a reused segment start empty.
      segment.pos = segment.limit = 0;
      next = segment;
    }
  }

  /**
   * Returns a pooled segment, or a new one if the pool is empty.
   */
  static Segment take() {
    synchronized (q.class) {
      if (next != null) {
        Segment result = next;
        next = result.next;
        // Unlinked so that callers always get a detached segment.
        result.next = null;
        byteCount -= Segment.SIZE;
        return result;
      }
    }
    return new Segment(); // Pool is empty.
  }
}
