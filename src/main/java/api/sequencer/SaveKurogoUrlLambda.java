/*
 * Suspend lambda that, for each HelloApiResponse, writes its baseUrl into the SharedPreferences of
 * the launch URL store obtained from the sequencer. Nothing is written when the response or its
 * baseUrl is null.
 */
package api.sequencer;

import android.content.SharedPreferences;
import app.page.LaunchUrlStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_hello$3", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class SaveKurogoUrlLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ApiSequencer owner;

    public SaveKurogoUrlLambda(ApiSequencer apiSequencer, Continuation continuation) {
        super(2, continuation);
        this.owner = apiSequencer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance for each call holds the response in its own value field.
        SaveKurogoUrlLambda lambda = new SaveKurogoUrlLambda(owner, (Continuation) continuation);
        lambda.value = obj;
        return (Continuation<Unit>) (Continuation<?>) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Binds the response and runs the body at once; the result is always Unit.
        return ((SaveKurogoUrlLambda) (Object) create((HelloApiResponse) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HelloApiResponse response = (HelloApiResponse) value;
        // A null response or a null baseUrl leaves the stored value as it was; nothing is removed.
        if (response != null) {
            String baseUrl = response.baseUrl;
            if (baseUrl != null) {
                LaunchUrlStore store = owner.getSiteRequestRepository();
                store.getClass();
                
                // Writes go to the store's own preferences object through an editor; nothing is
                // stored until apply runs.
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putString("KurogoURL", baseUrl);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so it does not block and reports no failure.
                editor.apply();
            }
        }
        return Unit.INSTANCE;
    }
}
