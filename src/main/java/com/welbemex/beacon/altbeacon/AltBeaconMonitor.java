package com.welbemex.beacon.altbeacon;

import com.welbemex.beacon.common.beacon.Beacon;
import com.welbemex.beacon.common.beacon.RangeEvent;
import com.welbemex.beacon.common.beacon.Region;
import com.welbemex.beacon.common.campaign.CampaignManager2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import n4.i_2;
import n4.m_2;

import t6.h_2;
import t6.j_2;
import t6.k_2;
import t6.l_2;

/**
 * Turns ranging and monitoring callbacks into RangeEvent and MonitorEvent values, and sends them
 * to the campaign event stream.
 */
public final class AltBeaconMonitor implements k_2, j_2 {
   public final CampaignManager2 eventSink;

   public AltBeaconMonitor(CampaignManager2 campaignManager2) {
      this.eventSink = campaignManager2;
   }

   @Override
   public final void a(Collection beacons, l_2 region) {
      // A null or empty beacon list, or a null region, sends no events at all.
      if(beacons != null && !beacons.isEmpty() && region != null) {
         // nearest beacons first
         Iterable sorted = m_2.H((Collection)beacons, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
               // Compares by c(), which is the distance used below. Negative values mean unknown,
               // so those beacons sort before every real distance.
               return H2.a_2.e(((t6.d_2)first).c(), ((t6.d_2)second).c());
            }
         });
         int capacity = i_2.s(sorted);
         ArrayList events = new ArrayList(capacity);
         Iterator beaconIterator = sorted.iterator();

         while(beaconIterator.hasNext()) {
            t6.d_2 scannedBeacon = (t6.d_2)beaconIterator.next();
            A4.m_2.e(scannedBeacon, "beacon");
            Beacon.Companion companion = Beacon.Companion;
            // Identifier 0 is the UUID. If it is missing or null, the list access or toString
            // throws.
            String uuid = ((h_2)scannedBeacon.b.get(0)).toString();
            A4.m_2.d(uuid, "toString(...)");
            h_2 identifier = (h_2)scannedBeacon.b.get(1);
            Integer major;
            if(identifier != null) {
               major = Integer.valueOf(identifier.f());
            } else {
               major = null;
            }

            identifier = (h_2)scannedBeacon.b.get(2);
            Integer minor;
            if(identifier != null) {
               minor = Integer.valueOf(identifier.f());
            } else {
               minor = null;
            }

            Float distance;
            // A negative distance means unknown, so it becomes null instead of a number.
            if(scannedBeacon.c() < 0.0D) {
               distance = null;
            } else {
               distance = Float.valueOf((float)scannedBeacon.c());
            }

            // The beacon gets zero coordinates and the last argument is a default-parameter mask.
            // Unlike the other fields, distance is always passed.
            Beacon beacon = Beacon.Companion.create$default(companion, uuid, major, minor, 0.0D, 0.0D, distance, 24);
            // Every event in one callback shares the same converted region.
            Region beaconRegion = RegionConvertersKt.toIdentifier(region);
            events.add(new RangeEvent(beacon, beaconRegion));
         }

         // All events are built before any is sent, so a conversion failure sends nothing.
         Iterator eventIterator = ((ArrayList)events).iterator();

         while(eventIterator.hasNext()) {
            RangeEvent event = (RangeEvent)eventIterator.next();
            this.eventSink.observeActiveCampaigns().f(event);
         }
      }

   }

   @Override
   public final void b(int state, l_2 region) {
      if(region != null) {
         boolean inside;
         // Only state 1 counts as inside; every other value is treated as outside.
         if(state == 1) {
            inside = true;
         } else {
            inside = false;
         }

         this.eventSink.observeActiveCampaigns().f(RegionEventsKt.createRegionEvent(inside, region));
      }

   }

   /**
    * Entering a region is reported the same way as a state-1 change.
    */
   @Override
   public final void c(l_2 region) {
      if(region != null) {
         this.eventSink.observeActiveCampaigns().f(RegionEventsKt.createRegionEvent(true, region));
      }

   }

   @Override
   public final void d(l_2 region) {
      if(region != null) {
         this.eventSink.observeActiveCampaigns().f(RegionEventsKt.createRegionEvent(false, region));
      }

   }
}
