/*
 * Orders beacons by their straight-line distance from a fixed origin Location, nearest first. Each
 * call computes both distances with Location.distanceBetween from that origin to the beacon's
 * stored latitude and longitude.
 */
package com.welbemex.beacon.common.beacon;

import kotlin.jvm.internal.Intrinsics;

import android.location.Location;

import java.util.Comparator;

public final class BeaconDistanceComparator implements Comparator
{
    public final BeaconProximityFilter scanner;
    public final Location origin;

    @Override
    public final int compare(Object av, Object bv)
    {
        Beacon beaconA = (Beacon) av;
        Beacon beaconB = (Beacon) bv;

        scanner.getClass();
        double lat = beaconA.latitude;
        double lng = beaconA.longitude;

        Location loc = this.origin;
        Intrinsics.checkNotNullParameter(loc, "<this>");
        // distanceBetween writes the distance in meters into result[0], so the array needs at
        // least one slot. A fresh array is used for each beacon.
        float[] result = new float[3];
        Location.distanceBetween(loc.getLatitude(), loc.getLongitude(),
                lat, lng, result);
        Float distA = result[0];

        double lat2 = beaconB.latitude;
        double lng2 = beaconB.longitude;
        result = new float[3];
        Location.distanceBetween(loc.getLatitude(), loc.getLongitude(),
                lat2, lng2, result);

        // Compares the two distances in ascending order, so a beacon 40 m away sorts before one
        // 120 m away.
        return kotlin.comparisons.ComparisonsKt.compareValues(distA, result[0]);
    }

    public BeaconDistanceComparator(BeaconProximityFilter scanner, Location loc)
    {
        this.scanner = scanner;
        this.origin = loc;
    }
}
