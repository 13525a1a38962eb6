/*
 * Stateless Continuation that sends each completed Task to ParseSQLiteDatabase.afterDeleteRun and
 * returns the value that call produces.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseResultContinuationD implements Continuation {
    public DatabaseResultContinuationD() {}

    @Override
    public final Object then(Task task) {
        return ParseSQLiteDatabase.afterDeleteRun(task);
    }
}
