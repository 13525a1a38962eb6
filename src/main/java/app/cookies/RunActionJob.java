/*
 * A SuspendLambda of arity 2 whose body calls the action once and completes with Unit. Because it
 * has no suspension points, invoke runs it in a single call.
 */
package app.cookies;

import kotlin.jvm.functions.Function0;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the action once in a coroutine; the action resumes its own caller.
 */
public final class RunActionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public RunActionJob(Function0 action, Continuation<? super RunActionJob> completion) {
        super(2, (Continuation) completion);
        this.action = action;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each start gets a fresh instance carrying the same action.
        return (Continuation<Unit>) (Continuation) new RunActionJob(action, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the arguments to a scope and a continuation, then runs the body with Unit as the
        // resume value.
        return ((RunActionJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        action.invoke();
        return Unit.INSTANCE;
    }
}
