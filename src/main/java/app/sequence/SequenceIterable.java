/*
 * Adapts a Kotlin standard-library sequence, not this package's Sequence, to java.lang.Iterable so
 * it fits a for-each loop; each iterator call asks the source for a new iterator.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.sequences.Sequence;

// Exposes a TextSequence as an Iterable.
public final class SequenceIterable implements Iterable<Object>, KMappedMarker {

    public final Sequence source;

    public SequenceIterable(final Sequence source) {
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        return (Iterator<Object>) (Iterator) this.source.iterator();
    }
}
