package app.ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

/**
 * A range of values of type `Int`.
 */
public final class IntRange extends IntProgression implements ClosedRange<Integer> {
    /**
     * An empty range of values of type Int.
     */
    private static final IntRange EMPTY = new IntRange(1, 0);

    /**
     * Companion object for [IntRange]
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Checks whether the specified [value] belongs to the range.
     */
    public boolean contains(int value) {
        // Both bounds are inclusive; an empty range such as 1..0 contains no value.
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public boolean equals(Object other) {
        // All empty ranges are equal whatever their bounds, so 1..0 equals 5..2.
        return other instanceof IntRange && (this.isEmpty() && ((IntRange) other).isEmpty() ||
                getFirst() == ((IntRange) other).getFirst() && getLast() == ((IntRange) other).getLast());
    }

    @Override
    public Integer getEndInclusive() {
        return getLast();
    }

    @Override
    public Integer getStart() {
        return getFirst();
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1 to stay consistent with equals. For example, 2..5 hashes
        // to 31 * 2 + 5 = 67.
        return this.isEmpty() ? -1 : 31 * getFirst() + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        // Bounds are printed even when empty, so the shared empty range prints as "1..0".
        return getFirst() + ".." + getLast();
    }

    /**
     * A range of values of type `Int`.
     */
    public IntRange(int start, int endInclusive) {
        // The step is always 1.
        super(start, endInclusive, 1);
    }

    /**
     * Companion object for [IntRange]
     */
    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * An empty range of values of type Int.
         */
        public final IntRange getEmpty() {
            return IntRange.getEmpty();
        }

    }

    public static IntRange getEmpty() {
        return EMPTY;
    }
}
