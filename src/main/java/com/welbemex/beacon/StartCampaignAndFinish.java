/*
 * Zero-argument action bound to one ProximityActivity that starts the campaign tracker, marks the
 * service as running and then closes the activity.
 */
package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StartCampaignAndFinish extends Lambda implements Function0 {
    public final ProximityActivity activity;

    public StartCampaignAndFinish(final ProximityActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final ProximityActivity activity = this.activity;
        activity.getDependencies().getCampaignTracker().start();
        activity.getDependencies().setServiceRunning(true);
        // Finishing comes last, so the tracker is started and the running flag set before the
        // activity goes away.
        activity.finish();
        return Unit.INSTANCE;
    }
}
