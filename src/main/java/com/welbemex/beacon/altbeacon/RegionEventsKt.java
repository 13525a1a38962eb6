package com.welbemex.beacon.altbeacon;

import A4.m_2;

import com.welbemex.beacon.common.beacon.MonitorEvent;

import t6.l_2;

public abstract class RegionEventsKt {
   /**
    * true maps to INSIDE and false to OUTSIDE, and the region is converted with toIdentifier, so
    * it must carry a UUID.
    */
   public static final MonitorEvent createRegionEvent(boolean inside, l_2 region) {
      m_2.e(region, "region");
      MonitorEvent.MonitorEventType type;
      if(inside) {
         type = MonitorEvent.MonitorEventType.INSIDE;
      } else {
         type = MonitorEvent.MonitorEventType.OUTSIDE;
      }

      return new MonitorEvent(RegionConvertersKt.toIdentifier(region), type);
   }
}
