/*
 * A suspend predicate over network status values: each call to invoke makes a fresh copy bound to
 * the given status through create, then runs it at once. The result is true unless the status is
 * Disconnected. The body never suspends, so callers get the boolean straight back.
 */
package app.content;

import welbemex.kurogo.network.NetworkStatus;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Predicate for awaiting the first connection. Any state other than Disconnected counts as connected.
 */
@DebugMetadata(c = "welbemex.kurogo.content.ConnectivityMessageViewModel$awaitFirstConnection$2", f = "ConnectivityMessageViewModel.kt", l = {}, m = "invokeSuspend")
public final class AwaitFirstConnectionContinuation extends SuspendLambda implements Function2<Object, Object, Object>
{
    // The status under test, set by create; invokeSuspend casts it to NetworkStatus, so a value of
    // any other type throws ClassCastException.
    public Object state;

    public AwaitFirstConnectionContinuation(int arity, Continuation continuation)
    {
        super(arity, continuation);
    }

    public final Continuation<Unit> create(Object state, Continuation<?> continuation)
    {
        AwaitFirstConnectionContinuation awaitConnection = new AwaitFirstConnectionContinuation(2, continuation);
        awaitConnection.state = state;
        return (Continuation<Unit>) (Continuation) awaitConnection;
    }

    public final Object invokeSuspend(Object obj)
    {
        // A failure result passed in is rethrown before the status is read.
        ResultKt.throwOnFailure(obj);
        return !(((NetworkStatus) this.state) instanceof NetworkStatus.Disconnected);
    }

    public final Object invoke(Object obj, Object obj1)
    {
        return ((AwaitFirstConnectionContinuation) (Object) this.create((NetworkStatus) obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }
}
