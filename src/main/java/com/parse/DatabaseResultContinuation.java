/*
 * Stateless Continuation that hands each completed Task straight to
 * ParseSQLiteDatabase.afterQueryRun and returns whatever that call returns.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseResultContinuation implements Continuation {
    public DatabaseResultContinuation() {}

    @Override
    public final Object then(Task task) {
        return ParseSQLiteDatabase.afterQueryRun(task);
    }
}
