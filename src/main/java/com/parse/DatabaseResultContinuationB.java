/*
 * Stateless Continuation that passes each completed Task to ParseSQLiteDatabase.afterInsertRun and
 * returns that method's result unchanged.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseResultContinuationB implements Continuation {
    public DatabaseResultContinuationB() {}

    @Override
    public final Object then(Task task) {
        return ParseSQLiteDatabase.afterInsertRun(task);
    }
}
