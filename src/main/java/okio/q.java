package okio;

import javax.annotation.Nullable;

/** A collection of unused segments. */
final class q {
  /** Singly-linked list of segments. */
  @Nullable static Segment a;

  /** Total bytes in this pool. */
  static long b;

  /**
   * The pool is only used through its static members.
   */
  private q() {

  }

  static void a(Segment segment) {
    // A segment still linked into a list (f or g set) is rejected.
    if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
    if (segment.shared) return; // This segment cannot be recycled.

    synchronized (q.class) {
      // The pool holds at most 64 KiB.
      if (b + 8192L > 65536L) return; // Pool is full.
      b += 8192L;
      segment.next = a;
      // Clearing b and c makes a reused segment start empty.
      segment.pos = segment.limit = 0;
      a = segment;
    }
  }

  /**
   * Returns a pooled segment, or a new one if the pool is empty.
   */
  static Segment b() {
    synchronized (q.class) {
      if (a != null) {
        Segment result = a;
        a = result.next;
        // Unlinked so that callers always get a detached segment.
        result.next = null;
        b -= 8192L;
        return result;
      }
    }
    return new Segment(); // Pool is empty.
  }
}
