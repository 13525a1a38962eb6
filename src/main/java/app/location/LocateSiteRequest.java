/*
 * Holds the callbacks for a locate-site exchange. As soon as it is constructed, it launches an
 * ApiSequencer coroutine in GlobalScope over the given response flow, with this request as its
 * owner. Because GlobalScope is used, the coroutine is not bound to any lifecycle.
 */
package app.location;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class LocateSiteRequest {
    public final Function0 resultCallback;
    public final Function1 errorCallback;
    public final Function1 responseCallback;
    /**
     * The dialog currently shown for this request, if any; DismissListener sets it back to null on
     * dismissal.
     */
    public androidx.appcompat.app.AlertDialog dialog;

    public LocateSiteRequest(Flow locateSiteApiResponse, Function0 resultCallback, Function1 errorCallback, Function1 responseCallback) {
        Intrinsics.checkNotNullParameter(locateSiteApiResponse, "locateSiteApiResponse");
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
        this.responseCallback = responseCallback;
        // All three callbacks are assigned before the launch, so the coroutine never sees them
        // unset.
        ApiSequencer block = new ApiSequencer(locateSiteApiResponse, this, null);
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }
}
