// Stand-in for Play Services' geofencing service (LocationServices.getGeofencingClient), which these machines lack:
// a Robolectric shadow, used by tests only via @Config(shadows = GeofencingStandIn.class).
package playlocation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Keeps the geofences the app adds, each with the PendingIntent it reports to, and, as the device moves
 * ({@link #moveTo}), broadcasts each crossing of a fence that watches it as Play Services does: the transition, the
 * triggering fence and location in the intent's extras (what GeofencingEvent.fromIntent reads). Crossings only: a
 * fence's first position is taken as where the device already was.
 */
@Implements(LocationServices.class)
public class GeofencingStandIn {
    private static final Map<String, Geofence> fences = new ConcurrentHashMap<>();
    private static final Map<String, PendingIntent> intents = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> inside = new ConcurrentHashMap<>();

    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient() {
            @Override
            public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
                for (Geofence fence : request.getGeofences()) {
                    fences.put(fence.getRequestId(), fence);
                    intents.put(fence.getRequestId(), intent);
                    inside.remove(fence.getRequestId());
                }
                // This always succeeds. No location permission is checked, and the request's
                // initial trigger and each fence's expiry and loitering delay are ignored. Play
                // Services fails the task without location permission, and when the initial
                // trigger asks for it, it reports an enter for a fence the device is already
                // inside.
                return Tasks.forResult(null);
            }

            @Override
            public Task<Void> removeGeofences(PendingIntent intent) {
                intents.entrySet().removeIf(e -> e.getValue().equals(intent) && fences.remove(e.getKey()) != null);
                return Tasks.forResult(null);
            }

            @Override
            public Task<Void> removeGeofences(List<String> requestIds) {
                for (String id : requestIds) {
                    fences.remove(id);
                    intents.remove(id);
                }
                return Tasks.forResult(null);
            }

            @Override
            public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                return null;
            }
        };
    }

    /** The request ids of the fences monitored now. */
    public static Set<String> monitored() {
        return fences.keySet();
    }

    /** The device is now at latitude/longitude: each monitored fence it entered or left, if it watches that, reports it. */
    public static void moveTo(Context context, double latitude, double longitude) throws PendingIntent.CanceledException {
        for (Geofence fence : fences.values()) {
            float[] distance = new float[1];
            Location.distanceBetween(latitude, longitude, fence.getLatitude(), fence.getLongitude(), distance);
            boolean now = distance[0] <= fence.getRadius();
            Boolean before = inside.put(fence.getRequestId(), now);
            int transition = now ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            // Dwell transitions are never reported, only enter and exit.
            if (before == null || before == now || (fence.getTransitionTypes() & transition) == 0) continue;
            Parcel parcel = Parcel.obtain();
            ((Parcelable) fence).writeToParcel(parcel, 0);
            ArrayList<byte[]> triggering = new ArrayList<>();
            triggering.add(parcel.marshall());
            parcel.recycle();
            Location location = new Location("fused");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            intents.get(fence.getRequestId()).send(context, 0, new Intent()
                    .putExtra("com.google.android.location.intent.extra.transition", transition)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", triggering)
                    .putExtra("com.google.android.location.intent.extra.triggering_location", location));
        }
    }

    @Resetter
    public static void reset() {
        fences.clear();
        intents.clear();
        inside.clear();
    }
}
