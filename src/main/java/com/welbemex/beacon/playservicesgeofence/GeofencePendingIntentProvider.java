/*
 * Builds the PendingIntent that Play Services broadcasts geofence transitions to, aimed at
 * GeofenceBroadcastReceiver through the owner's app context.
 */
package com.welbemex.beacon.playservicesgeofence;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.welbemex.beacon.ResourceIds;

public final class GeofencePendingIntentProvider extends Lambda implements Function0 {
    public final PlayServicesGeofenceManager owner;

    public GeofencePendingIntentProvider(PlayServicesGeofenceManager geofenceManager) {
        super(0);
        this.owner = geofenceManager;
    }

    @Override 
    public final Object invoke() {
        // API 31 and above gets a different flag set because Android 12 requires each
        // PendingIntent to declare whether it is mutable.
        int flags = Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728;
        PlayServicesGeofenceManager owner = this.owner;
        // A fixed request code and an equal Intent make repeated calls match the same
        // PendingIntent instead of creating separate ones.
        return PendingIntent.getBroadcast(owner.getAppContext(), ResourceIds.play_services_geofence_broadcast_receiver_pending_intent, new Intent(owner.getAppContext(), (Class<?>) GeofenceBroadcastReceiver.class), flags);
    }
}
