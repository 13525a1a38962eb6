package com.welbemex.beacon;

public final class StartCampaignAndFinish extends A4.n_2 implements z4.a_2 {
    public final ProximityActivity activity;

    public StartCampaignAndFinish(final ProximityActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object b() {
        final ProximityActivity activity = this.activity;
        // The campaign tracker starts before the service is marked running, then the activity
        // closes.
        activity.getDependencies().getCampaignTracker().start();
        activity.getDependencies().setServiceRunning(true);
        activity.finish();
        return m4.m_2.a;
    }
}
