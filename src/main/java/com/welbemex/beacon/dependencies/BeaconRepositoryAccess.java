package com.welbemex.beacon.dependencies;

import app.time.TimeSource;
import com.welbemex.beacon.ProximityPluginHost;
import com.welbemex.beacon.ProximityPluginService;
import com.welbemex.beacon.common.campaign.CampaignManager;
import com.welbemex.beacon.common.campaign.CampaignProcessor;
import com.welbemex.beacon.common.repository.MessageRepository;
import com.welbemex.beacon.common.taskscheduling.TaskQueue;
import com.welbemex.beacon.devicestatus.PlayServicesStatusPrompter;
import com.welbemex.beacon.permissions.PermissionRepository;
import kotlin.coroutines.Continuation;

/**
 * Access point for the beacon subsystem's repositories, services and controls.
 */
public interface BeaconRepositoryAccess {
    CampaignProcessor getCampaign();

    CampaignManager getCampaignTracker();

    MessageRepository getRepository();

    TaskQueue getTaskQueue();

    PlayServicesStatusPrompter getDeviceStatus();

    PermissionRepository getPermissions();

    ProximityPluginHost getService();

    void attachService(ProximityPluginService service);

    TimeSource getTimeSource();

    /**
     * Suspends through the continuation until a location sync result is ready.
     */
    Object syncLocation(Continuation continuation);

    void setUserId(String str);

    void stopTracking();

    void setServiceRunning(boolean z);
}
