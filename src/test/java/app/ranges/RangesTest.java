package app.ranges;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntProgression;

import org.junit.Test;

public class RangesTest {
    private static List<Integer> values(Iterable<Integer> progression) {
        List<Integer> list = new ArrayList<>();
        for (int value : progression) list.add(value);
        return list;
    }

    @Test
    public void intRangesAndProgressions() {
        // until leaves out the end: 2 until 6 is 2..5.
        IntRange range = RangesKt.until(2, 6);
        assertEquals("2..5", range.toString());
        assertTrue(range.contains(5));
        assertFalse(range.contains(6));
        assertEquals(List.of(2, 3, 4, 5), values(range));
        assertTrue(ClosedRange.DefaultImpls.contains(range, 2));
        // All empty ranges are equal, whatever their bounds.
        assertEquals(new IntRange(1, 0), new IntRange(9, 3));
        // No Int is below MIN_VALUE to serve as an exclusive end, so the range is empty.
        assertEquals(IntRange.getEmpty(), RangesKt.until(0, Integer.MIN_VALUE));
        assertEquals(7, RangesKt.coerceIn(12, 3, 7));
        // A minimum above the maximum throws.
        assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceIn(1, 7, 3));
    }

    @Test
    public void negativeStepCountsDownToItsLastElement() {
        IntProgression down = RangesKt.downTo(5, 3);
        assertEquals(List.of(5, 4, 3), values(down));
        // downTo with a start below the end is empty.
        assertTrue(values(RangesKt.downTo(3, 5)).isEmpty());

        // Steps of -4 from 10 give 10, 6, 2, and 2 is the last.
        IntProgressionIterator iterator = new IntProgressionIterator(10, 2, -4);
        assertEquals(10, iterator.nextInt());
        assertEquals(6, iterator.nextInt());
        assertEquals(2, iterator.nextInt());
        assertFalse(iterator.hasNext());
        assertThrows(java.util.NoSuchElementException.class, iterator::nextInt);
        // A start below the end with a negative step yields nothing.
        assertFalse(new IntProgressionIterator(2, 10, -4).hasNext());
    }
}
