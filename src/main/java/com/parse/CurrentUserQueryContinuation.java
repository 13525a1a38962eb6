/*
 * Forwards a completed Task, with no captured values, to one of three static steps picked by kind.
 * Kinds 0 and 1 have their own cases, and every other value reaches ParseObject.afterTaskIgnored.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class CurrentUserQueryContinuation implements Continuation {
    public final int kind;

    public CurrentUserQueryContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return CachedCurrentUserController.afterSessionTokenFetched(task);
            case 1: return ParseSQLiteDatabase.afterTransactionFinished(task);
            default: return ParseObject.afterTaskIgnored(task);
        }
    }
}
