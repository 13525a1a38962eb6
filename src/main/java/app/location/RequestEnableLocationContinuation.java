/*
 * Continuation state for LocationRequester's suspending requestEnableLocationService, keeping the
 * location request and the last result across suspension. invokeSuspend stores the resumed value,
 * sets the label's sign bit and re-enters the function with this continuation, so it resumes at
 * the saved label instead of starting over.
 */
package app.location;

import com.google.android.gms.location.LocationRequest;

import coroutine.ContinuationBase;
import coroutine.DebugInfo;

@DebugInfo(c = "welbemex.kurogo.location.PlayServicesLocationProvider", f = "PlayServicesLocationProvider.kt", l = {103, 124}, m = "requestEnableLocationService")
public final class RequestEnableLocationContinuation extends ContinuationBase {
    public LocationRequest locationRequest;
    public Object result;
    public int label;
    public final LocationRequester owner;

    public RequestEnableLocationContinuation(LocationRequester owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resume of this continuation rather than a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return LocationRequester.requestEnableLocationService(this.owner, null, this);
    }
}
