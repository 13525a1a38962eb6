/*
 * Continuation with one path: when the awaited task completes, it calls
 * ParsePinningEventuallyQueue.b with the captured object, queue, command, that task and the
 * completion source, and returns the result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class V0_2 implements Continuation {
    public final ParsePinningEventuallyQueue a;
    public final ParseObject b;
    public final ParseRESTCommand c;
    public final TaskCompletionSource d;

    public V0_2(ParseObject parseObject, ParsePinningEventuallyQueue pinningEventuallyQueue, ParseRESTCommand parseRESTCommand, TaskCompletionSource taskCompletionSource) {
        this.a = pinningEventuallyQueue;
        this.b = parseObject;
        this.c = parseRESTCommand;
        this.d = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        Object result;
        ParsePinningEventuallyQueue parsePinningEventuallyQueue = this.a;
        ParseObject parseObject = this.b;
        ParseRESTCommand parseRESTCommand = this.c;
        TaskCompletionSource taskCompletionSource = this.d;
        // Arguments do not follow field order: the object precedes the queue, and the incoming
        // task sits between the command and the completion source.
        result = ParsePinningEventuallyQueue.b(parseObject, parsePinningEventuallyQueue, parseRESTCommand, task, taskCompletionSource);
        return result;
    }
}
