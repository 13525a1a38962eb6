/*
 * Stateless Continuation that gives each completed Task to TaskQueue.afterQueueTaskIgnored and
 * returns that call's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class TaskQueueContinuation implements Continuation {
    public TaskQueueContinuation() {}

    @Override
    public final Object then(Task task) {
        return TaskQueue.afterQueueTaskIgnored(task);
    }
}
