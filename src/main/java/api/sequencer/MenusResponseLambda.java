/*
 * Suspend lambda that saves each MenusResponse it receives under "menusResponseJson" through the
 * sequencer's preferences. It passes WebViewAction(1) as the third argument to save, and it never
 * suspends.
 */
package api.sequencer;

import app.activity.WebViewAction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_menus$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class MenusResponseLambda extends SuspendLambda implements Function2 {
    public Object value;
    public final ApiSequencer sequencer;

    public MenusResponseLambda(ApiSequencer apiSequencer, Continuation continuation) {
        super(2, continuation);
        this.sequencer = apiSequencer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance for each call keeps each response in its own value field.
        MenusResponseLambda lambda = new MenusResponseLambda(sequencer, (Continuation) continuation);
        lambda.value = obj;
        return (Continuation<Unit>) (Continuation<?>) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Binds the response and runs the body at once, so the save happens before invoke returns
        // Unit.
        return ((MenusResponseLambda) (Object) create((MenusResponse) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, so nothing is saved in that case.
        ResultKt.throwOnFailure(obj);
        MenusResponse response = (MenusResponse) value;
        sequencer.getPreferences().save("menusResponseJson", response, new WebViewAction(1));
        return Unit.INSTANCE;
    }
}
