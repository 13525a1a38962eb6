/*
 * Two-argument suspend callback that persists each sites response. combine binds the SitesResponse
 * to a fresh instance, whose invokeSuspend stores it in the sequencer's preferences under the key
 * sitesResponseJson through a SitesJsonSerializer.
 */
package api.sequencer;

import app.function.BiFunction;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_sites$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class SitesLambda extends SuspendLambda implements BiFunction<Object, Object, Object> {
    public final ApiSequencer sequencer;
    // Set only by create on the new instance and read once in invokeSuspend.
    public Object sitesResponse;

    public SitesLambda(ApiSequencer sequencer, Continuation completion) {
        super(2, (Continuation) completion);
        this.sequencer = sequencer;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call gets its own instance, so one call's response is not overwritten by another's.
        SitesLambda lambda = new SitesLambda(this.sequencer, (Continuation) completion);
        lambda.sitesResponse = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit from combine is not a failed Result, so this check passes on that path.
        ResultKt.throwOnFailure(obj);
        SitesResponse sitesResponseJSON = (SitesResponse) this.sitesResponse;
        ApiSequencer apiSequencer = this.sequencer;
        apiSequencer.getPreferences().putValue("sitesResponseJson", sitesResponseJSON, new SitesJsonSerializer(0));
        return Unit.INSTANCE;
    }

    @Override
    public final Object combine(Object sitesResponse, Object completion) {
        // A value that is not a SitesResponse throws ClassCastException before anything is stored.
        return ((SitesLambda) create((SitesResponse) sitesResponse, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
