package api.sequencer;

import renvitro.RenviTro;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Combines the previous UnregisterApiEndpointKgoUrls state with the latest RenviTro: it keeps the
 * earlier current RenviTro and pairs it with the new value.
 */
@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$unregisterApiEndpointKgoUrls$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class UnregisterKgoUrlsLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ApiSequencer.UnregisterApiEndpointKgoUrls first;
    public RenviTro second;

    public UnregisterKgoUrlsLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object continuation) {
        ApiSequencer.UnregisterApiEndpointKgoUrls urls = (ApiSequencer.UnregisterApiEndpointKgoUrls) obj;
        RenviTro kgoUrls = (RenviTro) obj2;
        Continuation cont = (Continuation) continuation;
        UnregisterKgoUrlsLambda lambda = new UnregisterKgoUrlsLambda(3, cont);
        lambda.first = urls;
        lambda.second = kgoUrls;
        // A fresh instance per call keeps the pair of inputs from leaking between invocations.
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Dereferences first, so a null prior state throws NullPointerException.
        return new ApiSequencer.UnregisterApiEndpointKgoUrls(this.first.getCurrentRenviTro(), this.second);
    }
}
