/*
 * Holds the saved state of a suspended getLocationResult call on
 * LocationProviderLocationRepository: two intermediate values, the last result and a state word.
 * On resume it stores the result, sets the high bit of state and calls getLocationResult again
 * with itself, so that call continues from its saved point.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "welbemex.kurogo.location.LocationProviderLocationRepository", f = "LocationProviderLocationRepository.kt", l = {49,
        53}, m = "getLocationResult")
public final class LocationRepositoryContinuation extends ContinuationImpl {
    public K4.p_2 first;
    public K4.p_2 second;
    public Object result;
    public int state;
    public final LocationProviderLocationRepository this$0;

    public LocationRepositoryContinuation(LocationProviderLocationRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        state |= 0x80000000;
        return this$0.getLocationResult(this);
    }
}
