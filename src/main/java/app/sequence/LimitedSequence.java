/*
 * Lazily skips a fixed number of leading values from another sequence. drop folds extra skips into
 * one count so chains stay one layer deep, and each iterator does its skipping on its first
 * hasNext or next call, not when it is created.
 */
package app.sequence;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

/**
 * A sequence that skips the first [count] values of the underlying [sequence] and returns the rest.
 */
public final class LimitedSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final Sequence<T> source;
    public final int count;

    public LimitedSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = (Sequence<T>) sequence;
        this.count = count;

        // The fields are set first, but a negative count still ends construction with
        // IllegalArgumentException.
        if (count < 0) throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
    }

    @Override
    public Sequence<T> drop(int n) {
        // Example: count 3 and drop(2) give a new sequence over the same source with count 5, not
        // a sequence nested in this one.
        int newCount = count + n;
        // On overflow wrap this sequence instead of adding up the counts
        if (newCount < 0)
            return new LimitedSequence<T>(this, n);
        return new LimitedSequence<T>(source, newCount);
    }

    @Override
    public Iterator<T> iterator() {
        return new LimitedSequenceIterator(this);
    }

    private final class LimitedSequenceIterator implements Iterator<T>, KMappedMarker {
        private final Iterator<T> sourceIterator;
        /**
         * Starts at owner.count and counts down as values are discarded; once zero, later calls
         * skip nothing.
         */
        private int remaining;

        public LimitedSequenceIterator(LimitedSequence<T> owner) {
            this.sourceIterator = owner.source.iterator();
            this.remaining = owner.count;
        }

        @Override
        public boolean hasNext() {
            // Drop the first [count] items
            while (remaining > 0 && sourceIterator.hasNext()) {
                sourceIterator.next();
                remaining--;
            }
            return sourceIterator.hasNext();
        }

        @Override
        public T next() {
            // Drop the first [count] items
            while (remaining > 0 && sourceIterator.hasNext()) {
                sourceIterator.next();
                remaining--;
            }
            // If the source ran out during skipping, this delegates to the source's own next on an
            // exhausted iterator.
            return sourceIterator.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
