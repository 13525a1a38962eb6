package app.sequence;

import app.function.RowMapper;

import java.util.Iterator;

/**
 * A sequence which returns the results of applying the given [transform] function to the values
 * in the underlying [sequence].
 */
public final class TransformSequence<T, R> implements Sequence<R> {
    /**
     * The transform is applied lazily, one value per next(), never ahead of time.
     */
    public final Sequence<T> source;
    public final RowMapper<T, R> transform;

    public TransformSequence(Sequence<? extends T> sequence, RowMapper<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) sequence;
        this.transform = (RowMapper<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        // Every call starts a new pass over the source.
        return new TransformIterator(this);
    }
}
