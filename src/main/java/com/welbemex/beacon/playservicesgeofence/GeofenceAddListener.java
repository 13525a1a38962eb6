/*
 * Serves as a listener on Play Services tasks in two roles that share one constructor argument. As
 * a completion listener it cancels a ScheduledFuture without interrupting it; as a failure
 * listener it logs the exception with a geofence status name. Each callback casts future to the
 * type its role expects, so registering an instance for the wrong role throws ClassCastException
 * when that callback runs.
 */
package com.welbemex.beacon.playservicesgeofence;

import java.util.concurrent.ScheduledFuture;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import logging.ProximityLogging;

public final class GeofenceAddListener implements OnCompleteListener, OnFailureListener {
    // Holds a ScheduledFuture for c() and a task for d()
    public final Object future;

    public GeofenceAddListener(Object future) {
        this.future = future;
    }

    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) this.future).cancel(false);
    }

    @Override
    public void onFailure(Exception e) {
        boolean isApiException;
        String statusName;
        // In the failure role the stored object is the task, which is passed to the logger
        // together with the exception.
        Task task = (Task) this.future;
        ApiException apiException = null;
        if (e instanceof ApiException) {
            isApiException = true;
        } else {
            isApiException = false;
        }
        if (isApiException) {
            apiException = (ApiException) e;
        }
        // Failures that are not ApiException leave statusName null, so the logged message ends in
        // the text null.
        if (apiException != null) {
            int statusCode = apiException.getStatusCode();
            // Codes 1000, 1001, 1002 and 1004 get geofence-specific names; any other code, such as
            // 1003, reaches the default branch and is named by
            // CommonStatusCodes.getStatusCodeString.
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
                        statusName = CommonStatusCodes.getStatusCodeString(statusCode);
                        break;
                }
            } else {
                statusName = "GEOFENCE_TOO_MANY_PENDING_INTENTS";
            }
        } else {
            statusName = null;
        }
        String message = "Error adding geofences: " + statusName;
        ProximityLogging.error(e, task, message);
    }
}
