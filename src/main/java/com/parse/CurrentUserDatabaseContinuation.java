/*
 * Holds nothing but a selector. then() forwards the completed task alone to one of two static
 * steps: kind 0 picks the CachedCurrentUserController one, and any other value picks the
 * ParseSQLiteDatabase one.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class CurrentUserDatabaseContinuation implements Continuation {
    public final int kind;

    public CurrentUserDatabaseContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return CachedCurrentUserController.afterCurrentUserFetched(task);
            default: return ParseSQLiteDatabase.afterTransactionSucceeded(task);
        }
    }
}
