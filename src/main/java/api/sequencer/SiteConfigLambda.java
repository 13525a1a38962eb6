/*
 * Two-argument suspend callback for site-config updates that does no work: combine requires a
 * ToolbarConfig, starts a fresh instance and returns Unit without reading the value.
 */
package api.sequencer;

import app.function.BiFunction;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_siteConfig$2", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class SiteConfigLambda extends SuspendLambda implements BiFunction<Object, Object, Object> {

    // Not meant to be used; always fails.
    public SiteConfigLambda() {
        super(0, null);
        throw null;
    }

    public SiteConfigLambda(int arity, Continuation completion) {
       super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The passed value is not kept; the new instance receives only the completion.
        SiteConfigLambda function2 = new SiteConfigLambda(2, (Continuation) completion);
        return function2;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows only when given a failed Result; combine passes Unit, so this returns normally.
        ResultKt.throwOnFailure(value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object combine(Object response, Object continuation) {
        // A response that is not a ToolbarConfig fails here with ClassCastException.
        return ((SiteConfigLambda) create((ToolbarConfig) response, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
