/*
 * Carries one object and a selector; when the chain runs it, casts the object to the type the
 * chosen handler expects and forwards it with the finished task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class SwitchedObjectContinuation implements Continuation {

    public final int switchVal;

    /**
     * Its runtime type must match switchVal (OfflineObjectStore for 0, ParseOperationSet for 1,
     * TaskCompletionSource otherwise), or the cast throws ClassCastException.
     */
    public final Object original;

    public SwitchedObjectContinuation(Object original, int switchVal){
        this.switchVal = switchVal;
        this.original = original;
    }

    @Override
    public final Object then(Task task) {
        switch (this.switchVal) {
            case 0:
                return OfflineObjectStore.d((OfflineObjectStore) original, task);
            case 1:
                return ParseObject.M((ParseOperationSet) original, task);
            default:
                return ParseObject.H((TaskCompletionSource) original, task);
        }
    }
}
