package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
/**
 * Continuation state for the suspend getLocationResult, saving its locals between suspension
 * points.
 */
@DebugMetadata(c = "welbemex.kurogo.location.LocationProviderLocationRepository", f = "LocationProviderLocationRepository.kt", l = {49,
        53}, m = "getLocationResult")
public final class LocationRepositoryContinuation extends ContinuationImpl {
    public CompletableDeferred first;
    public CompletableDeferred second;
    public Object result;
    public int state;
    public final LocationRepository this$0;

    public LocationRepositoryContinuation(LocationRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        state |= 0x80000000;
        return this$0.load(this);
    }
}
