/*
 * Function reference used as LocationProviderSource's onStart hook. It picks a platform provider
 * and registers the source as that provider's LocationListener, requesting nothing when neither
 * provider it checks is listed.
 */
package app.location;

import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StartLocationUpdatesTask extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        LocationProviderSource source = (LocationProviderSource) this.receiver;
        LocationManager manager = source.context.getSystemService(LocationManager.class);
        List allProviders;
        // A missing LocationManager is treated like a device with no providers, so no update is
        // requested.
        if (manager == null || (allProviders = manager.getAllProviders()) == null) {
            allProviders = EmptyList.INSTANCE;
        }
        // Prefer GPS, fall back to the network provider.
        String provider = "gps";
        if (!allProviders.contains("gps")) {
            provider = "network";
            if (!allProviders.contains("network")) {
                provider = null;
            }
        }
        // compareAndSet lets only the first start after a stop register, and a second call while
        // started does nothing. When no provider exists, the flag stays false.
        if (provider != null && source.started.compareAndSet(false, true)) {
            LocationManager updatesManager = source.context.getSystemService(LocationManager.class);
            if (updatesManager != null) {
                source.config.getClass();
                // Updates are limited to at most one every 60000 ms (one minute) and only after
                // moving at least 500 metres, and they are delivered on the main thread.
                updatesManager.requestLocationUpdates(provider, 60000L, 500.0F, source, Looper.getMainLooper());
            }
        }
        return Unit.INSTANCE;
    }

    public StartLocationUpdatesTask(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
