package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private final int end;
    private boolean hasPending;
    private int nextValue;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;

        boolean inRange;
        if (step > 0) {
            inRange = start <= end;
        } else {
            inRange = start >= end;
        }

        // The constructor decides emptiness once: a positive step needs start <= end, any other
        // step needs start >= end.
        this.hasPending = inRange;
        // When empty, nextValue is set to end so that nextInt takes the end branch and throws.
        this.nextValue = this.hasPending ? start : end;
    }

    @Override
    public boolean hasNext() {
        return this.hasPending;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        // Reaching end clears hasPending instead of adding step, so a progression ending at
        // Integer.MAX_VALUE never overflows.
        if (value == this.end) {
            if (!this.hasPending) {
                throw new NoSuchElementException();
            }

            this.hasPending = false;
        } else {
            this.nextValue += this.step;
        }

        return value;
    }
}
