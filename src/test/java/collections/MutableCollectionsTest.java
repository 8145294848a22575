package collections;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class MutableCollectionsTest {
    @Test
    public void removeAllFiltersListsInPlace() {
        List<Integer> array = new ArrayList<>(List.of(1, 2, 3, 4, 5, 6));
        // Returns true only when something was removed; a predicate matching nothing returns
        // false.
        assertTrue(MutableCollectionsKt.removeAll(array, x -> x % 2 == 0));
        assertEquals(List.of(1, 3, 5), array);
        assertFalse(MutableCollectionsKt.removeAll(array, x -> x > 10));

        List<Integer> linked = new LinkedList<>(List.of(4, 1, 4));
        // Every duplicate is removed, on linked lists as on array lists.
        assertTrue(MutableCollectionsKt.removeAll(linked, x -> x == 4));
        assertEquals(List.of(1), linked);

        // Takes an Iterable and appends in order.
        assertTrue(MutableCollectionsKt.addAll(linked, List.of(7, 8)::iterator));
        assertEquals(List.of(1, 7, 8), linked);
    }
}
