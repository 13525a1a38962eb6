/*
 * Suspend predicate over login states: invoke binds the state through create and runs at once. The
 * result is true only for Started and FetchedJson, and false for every other state, including
 * null.
 */
package app.content;

import login.LoginState;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.AppLinkHandler$getMessagingTabIndex$2", f = "AppLinkHandler.kt", l = {}, m = "invokeSuspend")
public final class LoginStateFilterContinuation extends SuspendLambda implements Function2<Object, Object, Object>
{
    // The login state under test; a value of any other type throws ClassCastException in
    // invokeSuspend.
    public Object state;

    public LoginStateFilterContinuation(int arity, Continuation continuation)
    {
        super(arity, continuation);
    }

    public final Continuation<Unit> create(Object state, Continuation<?> continuation)
    {
        LoginStateFilterContinuation filter = new LoginStateFilterContinuation(2, continuation);
        filter.state = state;
        return (Continuation<Unit>) (Continuation) filter;
    }

    public final Object invokeSuspend(Object obj)
    {
        // A failure result passed in is rethrown before the state is tested.
        ResultKt.throwOnFailure(obj);
        LoginState loginState = (LoginState) this.state;
        return loginState instanceof LoginState.Started || loginState instanceof LoginState.FetchedJson;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        return ((LoginStateFilterContinuation) (Object) this.create((LoginState) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }
}
