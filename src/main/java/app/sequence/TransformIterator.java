/*
 * Iterates a TransformSequence lazily, pulling one value from the source per next and passing it
 * through the owner's transform.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformIterator implements Iterator, KMappedMarker {

    public final TransformSequence owner;
    public final Iterator sourceIterator;

    public TransformIterator(TransformSequence owner) {
        this.owner = owner;
        // The source iterator is fetched once, at construction, and every later call works on it.
        this.sourceIterator = owner.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return sourceIterator.hasNext();
    }

    @Override
    public Object next() {
        // transform runs again on every call; no result is cached.
        return owner.transform.invoke(this.sourceIterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
