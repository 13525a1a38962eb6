/*
 * Stateless Continuation that gives each completed Task to ParseSQLiteDatabase.afterUpdateRun and
 * returns its result as the continuation's value.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseResultContinuationC implements Continuation {
    public DatabaseResultContinuationC() {}

    @Override
    public final Object then(Task task) {
        return ParseSQLiteDatabase.afterUpdateRun(task);
    }
}
