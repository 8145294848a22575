package app.ranges;

import kotlin.jvm.internal.Intrinsics;

/**
 * A closed range of values comparable in their natural order.
 *
 * @param <T> Type of the range endpoints, comparable to each other.
 */
public interface ClosedRange<T extends Comparable<? super T>> {

    /**
     * The minimum value of the range.
     * @return The start of the range.
     */
    T getStart();

    /**
     * The maximum value of the range. This endpoint is included in the range.
     * @return The end (inclusive) of the range.
     */
    T getEndInclusive();

    final class DefaultImpls {

        /**
         * Checks whether the specified [value] belongs to the range.
         */
        public static <T extends Comparable<? super T>> boolean contains(ClosedRange<T> range, T value) {
            // A null value is rejected before any compareTo call. Both ends are inclusive, so a
            // value equal to either endpoint is contained.
            Intrinsics.checkNotNullParameter(value, "value");
            return value.compareTo(range.getStart()) >= 0 && value.compareTo(range.getEndInclusive()) <= 0;
        }

        /**
         * Checks whether the range is empty.
         *
         * The range is empty if its start value is greater than the end value.
         */
        public static <T extends Comparable<? super T>> boolean isEmpty(ClosedRange<T> range) {
            // Equal start and end give a one-element range, not an empty one; only start greater
            // than end counts as empty.
            return range.getStart().compareTo(range.getEndInclusive()) > 0;
        }

    }
}
