/*
 * Gives the beacon feature one place to reach its collaborators: the campaign processor and
 * tracker, the message repository, the task queue, the device status and permission helpers, and
 * the plugin host. Alongside these getters it exposes actions for attaching the service, opening a
 * URL, closing the database and flagging whether the service runs, plus the push-action event.
 */
package com.welbemex.beacon.dependencies;

import events.AppEvent;
import com.welbemex.beacon.ProximityPluginHost;
import com.welbemex.beacon.ProximityPluginService;
import com.welbemex.beacon.common.campaign.CampaignManager;
import com.welbemex.beacon.common.campaign.CampaignProcessor;
import com.welbemex.beacon.common.repository.MessageRepository;
import com.welbemex.beacon.common.taskscheduling.TaskQueue;
import com.welbemex.beacon.devicestatus.PlayServicesStatusPrompter;
import com.welbemex.beacon.permissions.PermissionRepository;
import kotlin.coroutines.Continuation;

public interface BeaconRepositoryAccess {
    CampaignProcessor getCampaign();

    CampaignManager getCampaignTracker();

    MessageRepository getRepository();

    TaskQueue getTaskQueue();

    PlayServicesStatusPrompter getDeviceStatus();

    PermissionRepository getPermissions();

    ProximityPluginHost getPluginHost();

    void attachService(ProximityPluginService service);

    AppEvent getPushNotificationActionsEvent();

    /**
     * Suspends through the continuation until an activity is available, and gives it.
     */
    Object getActivity(Continuation continuation);

    void openUrl(String url);

    void closeDatabase();

    void setServiceRunning(boolean z);
}
