/*
 * Passes a completed Task, with nothing captured, to EventuallyPin.afterPinsFound when kind is 0
 * and to ParseSQLiteDatabase.afterRawQueryRun for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class EventuallyPinContinuation implements Continuation {
    public final int kind;

    public EventuallyPinContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return EventuallyPin.afterPinsFound(task);
            default: return ParseSQLiteDatabase.afterRawQueryRun(task);
        }
    }
}
