/*
 * Chains one of four static steps onto a Task. The constructor fixes a captured value and a
 * selector, and then() casts the value and forwards it with the finished task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicObjectRouter implements Continuation {
    public final int kind;
    public final Object first;

    public AtomicObjectRouter(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        // Kinds other than 0, 1 and 2 fall to the default, where first must be a ParseUser or the
        // cast throws ClassCastException.
        switch (kind) {
            case 0: return OfflineStore.afterCallableCompleted((OfflineStore.SQLiteDatabaseCallable) first, task);
            case 1: return ParseObject.afterDeleteCompleted((ParseObject) first, task);
            case 2: return ParseObject.afterFlagChecked((AtomicBoolean) first, task);
            default: return ParseUser.afterUserCleaned((ParseUser) first, task);
        }
    }
}
