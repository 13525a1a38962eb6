/*
 * Hands a completed Task and one captured value to one of three static steps picked by kind. The
 * value must be a List for 0, a ParsePinningEventuallyQueue for 1, and a Task for every other
 * value.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class ListEventuallyRouter implements Continuation {
    public final int kind;
    public final Object first;

    public ListEventuallyRouter(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return EventuallyPin.afterPinsLoaded((List) first, task);
            case 1: return ParsePinningEventuallyQueue.afterQueueResumed((ParsePinningEventuallyQueue) first, task);
            default: return ParseObject.afterTaskChained((Task) first, task);
        }
    }
}
