/*
 * Continuation holding one earlier task and a kind code; then passes that task and the incoming
 * one to a queue, task-queue or object helper, with kinds other than 0 or 1 going to the object
 * helper.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class T0_2 implements Continuation {
    public final int a;
    public final Task b;

    public T0_2(Task task, int kind) {
        this.a = kind;
        this.b = task;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParsePinningEventuallyQueue.e(this.b, task);
            case 1:
                return TaskQueue.a(this.b, task);
            default:
                return ParseObject.x(this.b, task);
        }
    }
}
