/*
 * Provides one shared sequence with no values; dropping any count from it returns that same
 * instance, and its iterator is always empty.
 */
package app.sequence;

import java.util.Iterator;

import java.util.Collections;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public Sequence drop(int n) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
