package app.sequence;

import java.util.Iterator;

import markers.ReadOnlyMarker;

import text.TextSequence;
import text.TextSequenceIterator;

// Exposes a TextSequence as an Iterable.
public final class SequenceIterable implements Iterable<Object>, ReadOnlyMarker {

    public final TextSequence source;

    public SequenceIterable(final TextSequence source) {
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        // The raw-type cast lets TextSequenceIterator be returned as an Iterator of Object.
        return (Iterator<Object>) (Iterator) new TextSequenceIterator(this.source);
    }
}
