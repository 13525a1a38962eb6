/*
 * Continuation state for LocationRequester's suspending requestResolution. It keeps the deferred
 * callback, the resolution handle, the saved state and the last result across suspensions.
 * Resuming stores the value, flags the label with the sign bit and re-enters requestResolution,
 * which continues from the saved label.
 */
package app.location;

import concurrent.ContinuationHandle;
import concurrent.DeferredResult;

import coroutine.ContinuationBase;
import coroutine.DebugInfo;

@DebugInfo(c = "welbemex.kurogo.location.PlayServicesLocationProvider", f = "PlayServicesLocationProvider.kt", l = {135, 144, 149}, m = "requestResolution")
public final class RequestResolutionContinuation extends ContinuationBase {
    public DeferredResult callback;
    public ContinuationHandle resolution;
    public Object result;
    public Object savedState;
    public int label;
    public final LocationRequester owner;

    public RequestResolutionContinuation(LocationRequester owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LocationRequester.requestResolution(this.owner, null, this);
    }
}
