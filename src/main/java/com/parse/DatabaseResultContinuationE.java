/*
 * Stateless Continuation that forwards each completed Task to
 * ParseSQLiteDatabase.afterTransactionStarted and returns its result directly.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseResultContinuationE implements Continuation {
    public DatabaseResultContinuationE() {}

    @Override
    public final Object then(Task task) {
        return ParseSQLiteDatabase.afterTransactionStarted(task);
    }
}
