/*
 * Cleanup callback that calls d(null) on its host and then unregisters its LocationCallbackAdapter
 * from the LocationManager it was given.
 */
package app.location;

import android.location.LocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StopLocationUpdatesTask implements Function0 {
    public final K4.D0_2 host;
    public final LocationManager manager;
    public final LocationCallbackAdapter listener;

    public StopLocationUpdatesTask(K4.D0_2 host, LocationManager manager, LocationCallbackAdapter listener) {
        this.host = host;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        host.d(null);
        // removeUpdates with a listener that is no longer registered has no effect, so a repeat
        // call only repeats host.d(null).
        manager.removeUpdates(listener);
        return Unit.INSTANCE;
    }
}
