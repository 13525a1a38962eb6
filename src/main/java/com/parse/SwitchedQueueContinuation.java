/*
 * Holds one value and a selector; when the chain runs it, forwards the value, cast as the chosen
 * handler needs, together with the finished task.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class SwitchedQueueContinuation implements Continuation {

    public final int switchVal;

    /**
     * Must be a Capture for 0, a ParsePinningEventuallyQueue for 1 and a ParseSQLiteDatabase
     * otherwise, matching the casts in then.
     */
    public final Object queue;

    public SwitchedQueueContinuation(Object queue, int switchVal) {
        this.switchVal = switchVal;
        this.queue = queue;
    }

    @Override
    public final Object then(Task t) {
        switch (this.switchVal) {
            case 0:
                return ParseCommandCache.d((Capture) queue, t);
            case 1:
                return ParsePinningEventuallyQueue.r((ParsePinningEventuallyQueue) queue, t);
            default:
                return ParseSQLiteDatabase.g((ParseSQLiteDatabase) queue, t);
        }
    }
}
