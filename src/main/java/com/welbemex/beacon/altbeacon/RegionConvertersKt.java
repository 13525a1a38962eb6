/*
 * Converts regions both ways between AltBeacon's Region and the app's Region, keeping the unique
 * id and mapping the first three identifiers onto UUID, major and minor.
 */
package com.welbemex.beacon.altbeacon;

import kotlin.jvm.internal.Intrinsics;

import com.welbemex.beacon.common.beacon.Region;

import org.altbeacon.beacon.Identifier;

public abstract class RegionConvertersKt {
   public static final Region toIdentifier(org.altbeacon.beacon.Region region) {
      Intrinsics.checkNotNullParameter(region, "<this>");
      String id = region.getUniqueId();
      Intrinsics.checkNotNullExpressionValue(id, "getUniqueId(...)");
      Identifier uuidIdentifier = region.getIdentifier(0);
      String uuid = null;
      Integer major = null;
      Identifier majorIdentifier;
      if(uuidIdentifier != null) {
         uuid = uuidIdentifier.toString();
      }

      // The UUID identifier is required: a region without it fails here, while a missing major or
      // minor just stays null.
      Intrinsics.checkNotNull(uuid);
      majorIdentifier = region.getIdentifier(1);
      if(majorIdentifier != null) {
         major = Integer.valueOf(majorIdentifier.toInt());
      }

      Identifier minorIdentifier = region.getIdentifier(2);
      Integer minor = null;
      if(minorIdentifier != null) {
         minor = Integer.valueOf(minorIdentifier.toInt());
      }

      return new Region(id, uuid, major, minor);
   }

   public static final org.altbeacon.beacon.Region toRegion(Region region) {
      Intrinsics.checkNotNullParameter(region, "<this>");
      String id = region.id;
      // The UUID string goes through Identifier.parse, so it must be in a form that parser
      // accepts.
      Identifier uuid = Identifier.parse(region.beaconUuid);
      Number majorId = region.beaconMajorId;
      Identifier minor = null;
      Identifier major;
      if(majorId != null) {
         major = Identifier.fromInt(majorId.intValue());
      } else {
         major = null;
      }

      Number minorId = region.beaconMinorId;
      if(minorId != null) {
         minor = Identifier.fromInt(minorId.intValue());
      }

      // A null major or minor is passed through as null; for example a region with id "store",
      // major 100 and no minor gives identifiers UUID, 100 and null.
      return new org.altbeacon.beacon.Region(id, uuid, major, minor);
   }
}
