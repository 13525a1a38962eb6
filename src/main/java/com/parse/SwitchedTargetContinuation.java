/*
 * Holds one target and a selector; when the chain runs it, casts the target to the type the chosen
 * handler expects and forwards it with the finished task.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class SwitchedTargetContinuation implements Continuation {

    public final int switchVal;

    /**
     * Its runtime type must match switchVal, from a Task for 0 through a ParseUser.State for 7 and
     * above, or the cast in then throws ClassCastException.
     */
    public final Object target;

    public SwitchedTargetContinuation(Object target, int switchVal) {
        this.switchVal = switchVal;
        this.target = target;
    }

    @Override
    public final Object then(Task task) {
        switch (this.switchVal) {
            case 0:
                return OfflineObjectStore.e((Task) target, task);
            case 1:
                return OfflineStore.g((ParseObject) target, task);
            case 2:
                return OfflineStore.y((ParseSQLiteDatabase) target, task);
            case 3:
                return OfflineStore.L((Capture) target, task);
            case 4:
                return OfflineStore.OfflineEncoder.b((OfflineStore.OfflineEncoder) target, task);
            case 5:
                return ParseObject.s((ParseOperationSet) target, task);
            case 6:
                return ParseRequest.e((TaskCompletionSource) target, task);
            default:
                return ParseUser.S((ParseUser.State) target, task);
        }
    }
}
