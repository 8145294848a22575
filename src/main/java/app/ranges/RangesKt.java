/*
 * Public facade: each static method hides and forwards unchanged to the same-named
 * RangesInternalKt method, giving callers outside the package max, min, clamping, descending
 * progressions and half-open ranges.
 */
package app.ranges;

import kotlin.ranges.IntProgression;

public final class RangesKt extends RangesInternalKt {
    public static int maxOf(int a, int b) {
        return RangesInternalKt.maxOf(a, b);
    }

    public static int minOf(int a, int b) {
        return RangesInternalKt.minOf(a, b);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesInternalKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static IntProgression downTo(int from, int to) {
        return RangesInternalKt.downTo(from, to);
    }

    public static IntRange until(int from, int to) {
        return RangesInternalKt.until(from, to);
    }
}
