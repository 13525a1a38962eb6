/*
 * Builds a MonitorEvent from an inside flag and an AltBeacon region: true gives INSIDE, false
 * gives OUTSIDE, and the region is converted with toIdentifier, which rejects a region lacking its
 * UUID identifier.
 */
package com.welbemex.beacon.altbeacon;

import kotlin.jvm.internal.Intrinsics;

import com.welbemex.beacon.common.beacon.MonitorEvent;

import org.altbeacon.beacon.Region;

public abstract class RegionEventsKt {
   public static final MonitorEvent createRegionEvent(boolean inside, Region region) {
      Intrinsics.checkNotNullParameter(region, "region");
      MonitorEvent.MonitorEventType type;
      if(inside) {
         type = MonitorEvent.MonitorEventType.INSIDE;
      } else {
         type = MonitorEvent.MonitorEventType.OUTSIDE;
      }

      return new MonitorEvent(RegionConvertersKt.toIdentifier(region), type);
   }
}
