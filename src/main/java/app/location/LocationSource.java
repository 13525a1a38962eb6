/*
 * A Java interface that extends the app's Observable of Location with a passive listener hook. It
 * takes Kotlin function types, so Kotlin lambdas fit directly.
 */
package app.location;

import android.location.Location;

import app.observable.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A stream of device locations. Observers keep location updates running while any is observing;
 * a listener added with addListener receives every location without keeping updates running.
 */
public interface LocationSource extends Observable<Location> {
    /**
     * The listener returns Unit, as Kotlin's Function1 requires.
     */
    void addListener(Function1<? super Location, Unit> listener);

    /**
     * Settings shared by the location sources; the sources use their own intervals and distances.
     */
    final class LocationSourceConfig {
        public final int kind;

        public LocationSourceConfig(int kind) {
            this.kind = kind;
        }
    }
}
