/*
 * Carries an object, the pinning queue, a REST command and a completion source until the chain
 * runs it, then forwards them with the finished task to ParsePinningEventuallyQueue.g.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class PinningEventuallyContinuation implements Continuation {

    public final ParseObject object;
    public final ParsePinningEventuallyQueue queue;
    public final ParseRESTCommand command;
    public final TaskCompletionSource source;

    public PinningEventuallyContinuation(ParseObject object,
                                  ParsePinningEventuallyQueue pinningEventuallyQueue,
                                  ParseRESTCommand parseRESTCommand,
                                  TaskCompletionSource taskCompletionSource){
        this.queue = pinningEventuallyQueue;
        this.command = parseRESTCommand;
        this.object = object;
        this.source = taskCompletionSource;
    }

    @Override public final Object then(Task t) {
        // The argument order differs from the constructor: object first, then queue, command, the
        // finished task, and the source last.
        return ParsePinningEventuallyQueue.g(this.object, queue, command, t, source);
    }
}
