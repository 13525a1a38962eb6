/*
 * Forwards the finished task to one of four static handlers chosen by switchVal; values of 3 and
 * above, and negatives, go to Parse.b.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class TaskResultContinuation implements Continuation {

    public final int switchVal;

    public TaskResultContinuation(int switchVal) {
        this.switchVal = switchVal;
    }

    @Override
    public final Object then(Task t) {
        switch(this.switchVal) {
            case 0:
                return OfflineQueryLogic$4.a(t);
            case 1:
                return ParseSQLiteDatabase.h(t);
            case 2:
                return ParseSQLiteDatabase.m(t);
            default:
                return Parse.b(t);
        }
    }
}
