/*
 * Suspend lambda that stores each LocateSiteResponse it receives under "locateSiteResponseJson"
 * through the sequencer's preferences, encoding it with PromptJsonSerializer(0). It has no other
 * effect and never suspends.
 */
package api.sequencer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_locateSite$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class LocateSiteResponseLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ApiSequencer sequencer;

    public LocateSiteResponseLambda(ApiSequencer apiSequencer, Continuation continuation) {
        super(2, continuation);
        this.sequencer = apiSequencer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance for each call holds the response in its own value field.
        LocateSiteResponseLambda lambda = new LocateSiteResponseLambda(sequencer, (Continuation) continuation);
        lambda.value = obj;
        return (Continuation<Unit>) (Continuation<?>) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Binds the response and runs the body at once; the result is always Unit.
        return ((LocateSiteResponseLambda) (Object) create((LocateSiteResponse) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LocateSiteResponse response = (LocateSiteResponse) value;
        ApiResponseRepository preferences = sequencer.getPreferences();
        // Uses putValue, unlike the menus and hello lambdas, which call save.
        preferences.putValue("locateSiteResponseJson", response, new PromptJsonSerializer(0));
        return Unit.INSTANCE;
    }
}
