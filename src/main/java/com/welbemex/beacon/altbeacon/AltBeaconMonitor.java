/*
 * Turns AltBeacon ranging and monitoring callbacks into the app's RangeEvent and MonitorEvent
 * objects and posts each one to the observeEvents() channel of the campaign manager it was built
 * with. Ranging converts every reported beacon in order of distance, and monitoring maps entry,
 * exit and state callbacks onto INSIDE or OUTSIDE. Callbacks with a null region, and ranging calls
 * with no beacons, post nothing.
 */
package com.welbemex.beacon.altbeacon;

import kotlin.jvm.internal.Intrinsics;

import com.welbemex.beacon.common.beacon.Beacon;
import com.welbemex.beacon.common.beacon.RangeEvent;
import com.welbemex.beacon.common.beacon.Region;
import com.welbemex.beacon.common.campaign.CampaignManager2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;

public final class AltBeaconMonitor implements RangeNotifier, MonitorNotifier {
   public final CampaignManager2 eventSink;

   public AltBeaconMonitor(CampaignManager2 campaignManager2) {
      this.eventSink = campaignManager2;
   }

   @Override
   public final void didRangeBeaconsInRegion(Collection<org.altbeacon.beacon.Beacon> beacons, org.altbeacon.beacon.Region region) {
      if(beacons != null && !beacons.isEmpty() && region != null) {
         // nearest beacons first
         Iterable sorted = CollectionsKt.sortedWith((Collection)beacons, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
               // Sorts ascending by getDistance(), so a beacon reporting a negative distance comes
               // before real ones; for distances 2.5, -1.0 and 0.8 the order is -1.0, 0.8, 2.5.
               return ComparisonsKt.compareValues(((org.altbeacon.beacon.Beacon)first).getDistance(), ((org.altbeacon.beacon.Beacon)second).getDistance());
            }
         });
         int capacity = ((Collection)sorted).size();
         ArrayList events = new ArrayList(capacity);
         Iterator beaconIterator = sorted.iterator();

         while(beaconIterator.hasNext()) {
            org.altbeacon.beacon.Beacon scannedBeacon = (org.altbeacon.beacon.Beacon)beaconIterator.next();
            Intrinsics.checkNotNullParameter(scannedBeacon, "beacon");
            // The first identifier is taken as the UUID text; the second and third, when present,
            // become major and minor through toInt().
            String uuid = ((Identifier)scannedBeacon.getIdentifiers().get(0)).toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            Identifier identifier = (Identifier)scannedBeacon.getIdentifiers().get(1);
            Integer major;
            if(identifier != null) {
               major = Integer.valueOf(identifier.toInt());
            } else {
               major = null;
            }

            identifier = (Identifier)scannedBeacon.getIdentifiers().get(2);
            Integer minor;
            if(identifier != null) {
               minor = Integer.valueOf(identifier.toInt());
            } else {
               minor = null;
            }

            Float distance;
            // A negative distance becomes null rather than a number, so the -1.0 beacon in the
            // example above ends up with no distance while still sorting first.
            if(scannedBeacon.getDistance() < 0.0D) {
               distance = null;
            } else {
               distance = Float.valueOf((float)scannedBeacon.getDistance());
            }

            Beacon beacon = Beacon.BeaconCompanion.create(Beacon.Companion, uuid, major, minor, 0.0D, 0.0D, distance, 24);
            // Every event gets the same converted region; toIdentifier throws if the region has no
            // first identifier.
            Region beaconRegion = RegionConvertersKt.toIdentifier(region);
            events.add(new RangeEvent(beacon, beaconRegion));
         }

         // Posting starts only after every beacon is converted, so a conversion failure posts none
         // of the batch.
         Iterator eventIterator = ((ArrayList)events).iterator();

         while(eventIterator.hasNext()) {
            RangeEvent event = (RangeEvent)eventIterator.next();
            this.eventSink.observeEvents().post(event);
         }
      }

   }

   @Override
   public final void didDetermineStateForRegion(int state, org.altbeacon.beacon.Region region) {
      if(region != null) {
         boolean inside;
         // 1 is MonitorNotifier.INSIDE; every other state value, including OUTSIDE, is reported as
         // OUTSIDE.
         if(state == 1) {
            inside = true;
         } else {
            inside = false;
         }

         this.eventSink.observeEvents().post(RegionEventsKt.createRegionEvent(inside, region));
      }

   }

   @Override
   public final void didEnterRegion(org.altbeacon.beacon.Region region) {
      if(region != null) {
         this.eventSink.observeEvents().post(RegionEventsKt.createRegionEvent(true, region));
      }

   }

   @Override
   public final void didExitRegion(org.altbeacon.beacon.Region region) {
      if(region != null) {
         this.eventSink.observeEvents().post(RegionEventsKt.createRegionEvent(false, region));
      }

   }
}
