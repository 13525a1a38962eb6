/*
 * Captures nothing. Kind 0 sends the completed Task to ParseSQLiteDatabase.afterCloseRun, and
 * every other kind sends it to ParseUser.afterLogOut.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserDatabaseContinuation implements Continuation {
    public final int kind;

    public UserDatabaseContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return ParseSQLiteDatabase.afterCloseRun(task);
            default: return ParseUser.afterLogOut(task);
        }
    }
}
