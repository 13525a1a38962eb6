/*
 * Guards a sequence against a second use. The first iterator call takes the wrapped sequence out
 * of an atomic reference and leaves null there for every later call.
 */
package app.sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Lets the wrapped sequence be iterated only once; a second iterator() call throws.
 */
public final class SequenceWrapper<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> sequenceRef;

    public SequenceWrapper(Sequence<T> sequence) {
        this.sequenceRef = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet makes the take atomic, so when two threads race here only one of them gets the
        // sequence.
        Sequence<T> sequence = sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
