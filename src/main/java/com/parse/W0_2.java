/*
 * Continuation wrapping one object and a kind code: kind 0 treats the object as a pinning queue,
 * kind 1 as a request, and any other kind as a ParseObject, then passes it with the incoming task
 * to that class's static helper.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class W0_2 implements Continuation {
    public final int a;
    public final Object b;

    public W0_2(Object value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParsePinningEventuallyQueue.m((ParsePinningEventuallyQueue) this.b, task);
            case 1:
                return ParseRequest.b((ParseRequest) this.b, task);
            default:
                return ParseObject.P((ParseObject) this.b, task);
        }
    }
}
