/*
 * Suspend lambda run for each RequestState of the hello request. On a SuccessResult it passes
 * FALSE to the sequencer's isLoading holder and saves the HelloApiResponse under
 * "helloResponseJson" through the sequencer's preferences with a ResponseSerializer. Every other
 * state is ignored, and the body never suspends.
 */
package api.sequencer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_helloRequestStatus$2", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class HelloRequestStatusLambda extends SuspendLambda implements Function2 {
    public Object value;
    public final ApiSequencer sequencer;

    public HelloRequestStatusLambda(ApiSequencer apiSequencer, Continuation continuation) {
        super(2, continuation);
        this.sequencer = apiSequencer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance for each call keeps value from being shared between overlapping
        // invocations.
        HelloRequestStatusLambda lambda = new HelloRequestStatusLambda(sequencer, (Continuation) continuation);
        lambda.value = obj;
        return (Continuation<Unit>) (Continuation<?>) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Binds the state to a new lambda and runs its body at once with Unit; the result is
        // always Unit.
        return ((HelloRequestStatusLambda) (Object) create((RequestState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the lambda was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        RequestState state = (RequestState) value;
        // Any other state, such as PendingResult, leaves loading and storage untouched.
        if (state instanceof SuccessResult) {
            ApiSequencer apiSequencer = sequencer;
            apiSequencer.isLoading.l(null, Boolean.FALSE);
            // Assumes the success payload is a HelloApiResponse; any other type throws
            // ClassCastException.
            HelloApiResponse response = (HelloApiResponse) ((SuccessResult) state).response;
            apiSequencer.getPreferences().save("helloResponseJson", response, new ResponseSerializer(0));
        }
        return Unit.INSTANCE;
    }
}
