/*
 * Three-argument suspend lambda that combines an UnregisterKgoUrls and a KgoUrls into a new
 * UnregisterKgoUrls. The new value takes its first part from the earlier value's kgoUrls and its
 * second from the given KgoUrls, and the body never suspends.
 */
package api.sequencer;

import renvitro.KgoUrls;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$unregisterApiEndpointKgoUrls$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class UnregisterKgoUrlsLambda extends SuspendLambda implements Function3 {
    public ApiSequencer.UnregisterKgoUrls first;
    public KgoUrls second;

    public UnregisterKgoUrlsLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object continuation) {
        ApiSequencer.UnregisterKgoUrls urls = (ApiSequencer.UnregisterKgoUrls) obj;
        KgoUrls kgoUrls = (KgoUrls) obj2;
        Continuation cont = (Continuation) continuation;
        // The arity 3 passed to super counts the two values plus the continuation.
        UnregisterKgoUrlsLambda lambda = new UnregisterKgoUrlsLambda(3, cont);
        lambda.first = urls;
        lambda.second = kgoUrls;
        // Runs the body at once, so invoke returns the combined UnregisterKgoUrls directly.
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Builds a new object instead of changing first, so the earlier UnregisterKgoUrls stays as
        // it was.
        return new ApiSequencer.UnregisterKgoUrls(this.first.kgoUrls, this.second);
    }
}
