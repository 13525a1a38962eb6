package app.location;

import android.location.Location;

import kotlin.coroutines.Continuation;

public interface LastKnownLocationSource {
    /**
     * May return null when nothing has been stored yet.
     */
    Location getLastKnownLocation();

    /**
     * Suspends the calling coroutine until the next [Location] update is emitted.
     */
    Object awaitLocation(Continuation<? super Location> continuation);
}
