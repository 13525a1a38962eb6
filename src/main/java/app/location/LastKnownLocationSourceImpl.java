/*
 * Persists and restores the last reported location, and lets a coroutine wait for the next one.
 * The constructor subscribes a kind 0 LocationCallbackDispatcher to the stream, and that
 * dispatcher writes each Location it receives as JSON under the lastKnownLocation preference key.
 * getLastKnownLocation reads the same key back and rebuilds a Location field by field, so both
 * sides must agree on the nine field names. awaitLocation turns the stream's callback style into a
 * suspending call by resuming a cancellable continuation from the subscribed callback.
 */
package app.location;

import android.content.SharedPreferences;
import android.location.Location;

import app.auth.Preferences;
import json.JsonHelper;
import app.observable.Observable;
import app.observable.ObservableSubscription;
import kotlin.jvm.functions.Function0;
import com.welbemex.beacon.dependencies.PreferencesRefU;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class LastKnownLocationSourceImpl implements LastKnownLocationSource {
    public final LocationSource locationStream;
    public final LocationSource stream;

    public LastKnownLocationSourceImpl(LocationSource locationStream, Function0 provider) {
        int state = PreferencesRefU.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(locationStream, "locationStream");
        this.locationStream = locationStream;
        // Registration happens in the constructor, so every fix the stream delivers to its
        // listeners from then on is saved. When the stream is a LocationSourceSelector,
        // addListener also hands this callback the newest platform fix at once.
        locationStream.addListener(new LocationCallbackDispatcher(this));
        this.stream = locationStream;
    }

    @Override
    public final Location getLastKnownLocation() {
        try {
            int state = PreferencesRefU.DEFAULT_INDEX;
            SharedPreferences preferences = Preferences.getSharedPreferences();
            if (preferences != null) {
                String json = preferences.getString("lastKnownLocation", null);
                if (json != null) {
                    JsonNode node = new ObjectMapper().readTree(json);
                    try {
                        // Each checkNotNull throws when its field is absent, and the catch below
                        // turns that into null. A record saved without, for example, speed is
                        // treated as no record at all.
                        Intrinsics.checkNotNull(node);
                        String provider = JsonHelper.getString("provider", node);
                        Intrinsics.checkNotNull(provider);
                        // The provider comes first because the Location constructor needs it; the
                        // remaining fields are applied with setters.
                        Location location = new Location(provider);
                        Float accuracy = JsonHelper.getFloat("accuracy", node);
                        Intrinsics.checkNotNull(accuracy);
                        location.setAccuracy(accuracy);
                        Double altitude = JsonHelper.getDouble("altitude", node);
                        Intrinsics.checkNotNull(altitude);
                        location.setAltitude(altitude);
                        Float bearing = JsonHelper.getFloat("bearing", node);
                        Intrinsics.checkNotNull(bearing);
                        location.setBearing(bearing);
                        Long elapsedRealtimeNanos = JsonHelper.getLong("elapsedRealtimeNanos", node);
                        Intrinsics.checkNotNull(elapsedRealtimeNanos);
                        location.setElapsedRealtimeNanos(elapsedRealtimeNanos);
                        Double latitude = JsonHelper.getDouble("latitude", node);
                        Intrinsics.checkNotNull(latitude);
                        location.setLatitude(latitude);
                        Double longitude = JsonHelper.getDouble("longitude", node);
                        Intrinsics.checkNotNull(longitude);
                        location.setLongitude(longitude);
                        Float speed = JsonHelper.getFloat("speed", node);
                        Intrinsics.checkNotNull(speed);
                        location.setSpeed(speed);
                        Long time = JsonHelper.getLong("time", node);
                        Intrinsics.checkNotNull(time);
                        location.setTime(time);
                        return location;
                    } catch (Throwable e) {
                        return null;
                    }
                }
            }
            return null;
        } catch (Throwable throwable) {
            // Lets checked exceptions such as Jackson parse failures leave the method unwrapped,
            // even though it declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object awaitLocation(Continuation<? super Location> continuation) {
        // intercepted lets the continuation resume through the caller's dispatcher.
        // initCancellability must run before getResult so that cancelling the waiting coroutine is
        // honoured.
        CancellableContinuationImpl<Location> cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        ResumeOnLocationCallback onLocationCallback = new ResumeOnLocationCallback(cancellableContinuation);
        Observable observable = locationStream;
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // ResumeOnLocationCallback resumes the continuation with the Location it is handed.
        observable.observe(new ObservableSubscription(onLocationCallback, observable));
        // Returns the suspension marker when no fix has arrived yet, or the Location itself when
        // the callback already resumed during observe.
        return cancellableContinuation.getResult();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
