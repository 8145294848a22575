package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private final int finalElement;
    private boolean hasNext;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;

        boolean inRange;
        if (step > 0) {
            inRange = first <= last;
        } else {
            inRange = first >= last;
        }

        // The constructor decides emptiness once: a positive step needs first <= last, any other
        // step needs first >= last.
        this.hasNext = inRange;
        // When empty, next is set to last so that nextInt takes the last branch and throws.
        this.next = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching the last element clears hasNext instead of adding step, so a progression
        // ending at Integer.MAX_VALUE never overflows.
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next += this.step;
        }

        return value;
    }
}
