/*
 * Forwards the finished task to a static handler chosen by switchVal: 0 goes to
 * OfflineQueryLogic$2.a and any other value to ParseSQLiteDatabase.x.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class SimpleTaskContinuation implements Continuation {

    public final int switchVal;

    public SimpleTaskContinuation(int switchVal){
        this.switchVal = switchVal;
    }

    @Override
    public final Object then(Task task) {
        switch(switchVal){
            case 0:
                return OfflineQueryLogic$2.a(task);
            default:
                return ParseSQLiteDatabase.x(task);
        }
    }
}
