/*
 * Receives geofence transition broadcasts from Play Services and republishes each triggering
 * geofence as a GeofenceEventPayload. It gets a CampaignManager2 from the component that
 * ProximityComponentHolder holds, decodes the intent with GeofencingEvent.fromIntent, and drops
 * events that carry an error code or a transition other than enter, exit or dwell. For each
 * triggering geofence it posts one payload, holding the request id and event type, to the Event
 * returned by observeActiveCampaigns.
 */
package com.welbemex.beacon.playservicesgeofence;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbemex.beacon.common.campaign.CampaignManager2;
import com.welbemex.beacon.common.geofence.GeofenceEventPayload;
import com.welbemex.beacon.dependencies.BeaconDependencies;
import com.welbemex.beacon.dependencies.ProximityComponentHolder;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.welbemex.beacon.common.events.Event;
import logging.ProximityLogging;



public final class GeofenceBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(final Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProximityLogging.log(this, "GeofenceBroadcastReceiver.onReceive");
        if (intent == null) {
            return;
        }
        // The dependency lookup runs before the intent is decoded, so it also happens for intents
        // that carry no geofencing data.
        final CampaignManager2 campaignStore = ((BeaconDependencies) ProximityComponentHolder.INSTANCE.getComponent(context)).getGeofenceMonitor();
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // fromIntent returns null for an intent without geofencing data, and then nothing is
        // posted.
        if (geofencingEvent != null) {
            int eventErrorCode = geofencingEvent.getErrorCode();
            // -1 is the no-error value of getErrorCode; any other value is logged and the event is
            // dropped.
            if (eventErrorCode != -1) {
                ProximityLogging.error(null, this, "handleGeofencingEvent(), errorCode: " + eventErrorCode);
                return;
            }
            int geofenceTransition = geofencingEvent.getGeofenceTransition();
            ProximityLogging.log(this, "handleGeofencingEvent(), geofenceTransition: " + geofenceTransition);
            // Maps the Geofence transition values 1, 2 and 4 to ENTER, EXIT and DWELL; for example
            // 4 yields DWELL, and any other value gives null and stops processing.
            final GeofenceEventPayload.GeofenceEventType geofenceEventType = geofenceTransition != 1 ? geofenceTransition != 2 ? geofenceTransition != 4 ? null : GeofenceEventPayload.GeofenceEventType.DWELL : GeofenceEventPayload.GeofenceEventType.EXIT : GeofenceEventPayload.GeofenceEventType.ENTER;
            if (geofenceEventType != null) {
                Iterable triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                if (triggeringGeofences != null) {
                    for (Geofence triggeringGeofence : (Iterable<Geofence>) triggeringGeofences) {
                        // observeActiveCampaigns is called once per geofence, so each payload goes
                        // to whatever Event it returns at that moment.
                        Event activeCampaigns = campaignStore.observeActiveCampaigns();
                        String requestId = triggeringGeofence.getRequestId();
                        Intrinsics.checkNotNullExpressionValue(requestId, "getRequestId(...)");
                        activeCampaigns.post(new GeofenceEventPayload(requestId, geofenceEventType));
                    }
                }
            }
        }
    }
}
