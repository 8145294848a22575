/*
 * Package-private integer helpers for max, min, clamping, descending progressions and half-open
 * ranges, made public through RangesKt.
 */
package app.ranges;

import kotlin.ranges.IntProgression;

class RangesInternalKt extends RangesBase {
    public static int maxOf(int a, int b) {
        return Math.max(a, b);
    }

    public static int minOf(int a, int b) {
        return Math.min(a, b);
    }

    /**
     * Throws when the bounds are inverted; otherwise it clamps, e.g. coerceIn(15, 0, 10) returns
     * 10 and coerceIn(-3, 0, 10) returns 0.
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        } else {
            return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
        }
    }

    public static IntProgression downTo(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    public static IntRange until(int from, int to) {
        // Computing to - 1 would overflow at Integer.MIN_VALUE, so that case returns the shared
        // empty range; until(2, 5) gives 2..4.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEmpty() : new IntRange(from, to - 1);
    }
}
