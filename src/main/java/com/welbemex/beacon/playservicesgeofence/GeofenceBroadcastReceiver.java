package com.welbemex.beacon.playservicesgeofence;

import A4.m_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import com.welbemex.beacon.common.campaign.CampaignManager2;
import com.welbemex.beacon.common.geofence.GeofenceEventPayload;
import com.welbemex.beacon.dependencies.BeaconDependencies;
import com.welbemex.beacon.dependencies.ProximityComponentHolder;

import java.util.ArrayList;

import n2.C_2;

import q2.d_2;

public final class GeofenceBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(final Context context, Intent intent) {
        m_2.e(context, "context");
        A0.e_2.b(this, "GeofenceBroadcastReceiver.onReceive");
        if (intent == null) {
            return;
        }
        final CampaignManager2 campaignStore = ((BeaconDependencies) ProximityComponentHolder.INSTANCE.getComponent(context)).getCampaignStore();
        // -1 means the intent carries no error code.
        int errorCode = intent.getIntExtra("gms_error_code", -1);
        int transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
        if (transition != -1) {
            // Only enter, exit and dwell transitions are recognised
            if (transition != 1 && transition != 2 && transition != 4) {
                transition = -1;
            }
        }
        ArrayList serializedGeofences = (ArrayList) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
        ArrayList geofences;
        if (serializedGeofences == null) {
            geofences = null;
        } else {
            int size = serializedGeofences.size();
            geofences = new ArrayList(size);
            int size2 = serializedGeofences.size();
            for (int i = 0; i < size2; i++) {
                byte[] bytes = (byte[]) serializedGeofences.get(i);
                Parcel parcel = Parcel.obtain();
                // Each list entry is a marshalled Parcel; the read position is reset to 0 before
                // decoding.
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                C_2 geofence = C_2.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                geofences.add(geofence);
            }
        }
        Location location = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
        // An event exists only if the intent has a geofence list or an error code; otherwise the
        // intent is ignored.
        d_2 geofencingEvent = (geofences == null && errorCode == -1) ? null : new d_2(geofences, errorCode, transition);
        if (geofencingEvent != null) {
            int eventErrorCode = geofencingEvent.a;
            // If there is an error, only the error is logged and no geofence is reported.
            if (eventErrorCode != -1) {
                A0.e_2.c(null, this, "handleGeofencingEvent(), errorCode: " + eventErrorCode);
                return;
            }
            int geofenceTransition = geofencingEvent.b;
            A0.e_2.b(this, "handleGeofencingEvent(), geofenceTransition: " + geofenceTransition);
            final GeofenceEventPayload.GeofenceEventType geofenceEventType = geofenceTransition != 1 ? geofenceTransition != 2 ? geofenceTransition != 4 ? null : GeofenceEventPayload.GeofenceEventType.DWELL : GeofenceEventPayload.GeofenceEventType.EXIT : GeofenceEventPayload.GeofenceEventType.ENTER;
            if (geofenceEventType != null) {
                Iterable triggeringGeofences = geofencingEvent.c;
                if (triggeringGeofences != null) {
                    for (q2.b_2 triggeringGeofence : (Iterable<q2.b_2>) triggeringGeofences) {
                        // Posts one payload per triggering geofence, keyed by its request id.
                        A5.d_2 activeCampaigns = campaignStore.getActiveCampaigns();
                        String requestId = triggeringGeofence.c();
                        m_2.d(requestId, "getRequestId(...)");
                        activeCampaigns.f(new GeofenceEventPayload(requestId, geofenceEventType));
                    }
                }
            }
        }
    }
}
