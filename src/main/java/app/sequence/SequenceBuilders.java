/*
 * Wraps an existing iterator as a sequence.
 */
package app.sequence;

import kotlin.jvm.internal.Intrinsics;


import java.util.Iterator;

public class SequenceBuilders {
    public static <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        // The inner sequence returns the same iterator object on every call, so its values can be
        // walked through only once.
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        };
        return new SequenceWrapper<>(sequence);
    }
}
