/*
 * Copies a sequence's values into a List, picking the list kind by how many values there are.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SequenceListsKt extends SequenceBuilders {
    /**
     * Returns a [List] containing all elements of the original sequence.
     */
    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        // Peeking one and two values ahead chooses the result: no values give
        // CollectionsKt.emptyList, exactly one gives listOf, and two or more give an ArrayList
        // filled in source order.
        if (!iterator.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        List arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
