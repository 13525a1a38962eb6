/*
 * Contract for a component that is started, given campaigns to schedule, observed for events and
 * active campaigns, and finally stopped.
 */
package com.welbemex.beacon.common.campaign;

import com.welbemex.beacon.common.events.Event;

import java.util.Collection;

public interface CampaignManager2
{
    Event<Object> observeEvents();
    Event<Object> observeActiveCampaigns();
    void start();
    void scheduleCampaigns(Collection<?> campaigns);
    void stop();
}
