package com.welbemex.beacon.common.campaign;

import java.util.Collection;

/**
 * Manages campaign scheduling and exposes event and active-campaign streams.
 */
public interface CampaignManager2
{
    A5.d_2 observeEvents();
    A5.d_2 observeActiveCampaigns();
    m4.m_2 getState();
    void scheduleCampaigns(Collection campaigns);
    void stop();
}
