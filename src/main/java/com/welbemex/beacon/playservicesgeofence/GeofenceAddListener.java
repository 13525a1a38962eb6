package com.welbemex.beacon.playservicesgeofence;

import java.util.concurrent.ScheduledFuture;

import u2.d_2;
import u2.i_2;

import app.function.q_2;

public final class GeofenceAddListener implements u2.e_2, d_2 {
    // Holds a ScheduledFuture for c() and a task for d()
    public final Object future;

    public GeofenceAddListener(Object future) {
        this.future = future;
    }

    @Override // u2.e_2
    public void c(i_2 task) {
        ((ScheduledFuture) this.future).cancel(false);
    }

    @Override // u2.d_2
    public void d(Exception e) {
        boolean isApiException;
        String statusName;
        i_2 task = (i_2) this.future;
        a2.b_2 apiException = null;
        if (e instanceof a2.b_2) {
            isApiException = true;
        } else {
            isApiException = false;
        }
        if (isApiException) {
            apiException = (a2.b_2) e;
        }
        if (apiException != null) {
            int statusCode = apiException.b.c;
            // Known geofence status codes get readable names; other codes use the generic
            // status-code name.
            if (statusCode == 1000) {
                statusName = "GEOFENCE_NOT_AVAILABLE";
            } else if (statusCode == 1001) {
                statusName = "GEOFENCE_TOO_MANY_GEOFENCES";
            } else if (statusCode != 1002) {
                switch (statusCode) {
                    case 1004:
                        statusName = "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION";
                        break;
                    default:
                        statusName = a2.c_2.a(statusCode);
                        break;
                }
            } else {
                statusName = "GEOFENCE_TOO_MANY_PENDING_INTENTS";
            }
        } else {
            statusName = null;
        }
        // A failure that is not an API exception is logged with a null status name.
        String message = C.b_2.a("Error adding geofences: ", statusName);
        q_2 logger = A0.e_2.b;
        if (logger != null) {
            logger.g(task, message, e);
        }
    }
}
