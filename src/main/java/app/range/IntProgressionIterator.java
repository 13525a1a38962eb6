/*
 * Iterates an int progression from first toward last by step. It stops when the current value
 * equals last rather than stepping past it, so no value beyond last is ever computed. It expects
 * last to be reachable from first in whole steps.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public boolean hasNext;
    public final int last;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean notEmpty = false;
        // Empty when the direction of step points away from last. For example, first 5, last 3,
        // step 1 gives hasNext false.
        if (step > 0 ? first <= last : first >= last) {
            notEmpty = true;
        }
        this.hasNext = notEmpty;
        this.next = !notEmpty ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        // For 1..3 step 1, the calls return 1, 2 and then 3; returning 3 sets hasNext to false,
        // and a fourth call throws NoSuchElementException.
        if (i == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = this.step + i;
        }
        return i;
    }
}
