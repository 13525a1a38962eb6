/*
 * Holds one ParseObject and forwards it with the finished task to OfflineObjectStore.f when
 * switchVal is 0, or to ParseObject.u for any other value.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class SwitchedParseObjectContinuation implements Continuation {

    public final int switchVal;

    public final ParseObject parseObject;

    public SwitchedParseObjectContinuation(ParseObject parseObject, int switchVal) {
        this.switchVal = switchVal;
        this.parseObject = parseObject;
    }

    @Override
    public final Object then(Task task) {
        switch (this.switchVal) {
            case 0:
                return OfflineObjectStore.f(parseObject, task);
            default:
                return ParseObject.u(parseObject, task);
        }
    }
}
