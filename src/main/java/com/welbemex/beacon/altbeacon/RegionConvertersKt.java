package com.welbemex.beacon.altbeacon;

import A4.m_2;

import com.welbemex.beacon.common.beacon.Region;

import t6.h_2;
import t6.l_2;

public abstract class RegionConvertersKt {
   /**
    * A region must have identifier 0, or the non-null check on uuid throws. Major and minor are
    * optional and stay null when absent.
    */
   public static final Region toIdentifier(l_2 region) {
      m_2.e(region, "<this>");
      String id = region.d;
      m_2.d(id, "getUniqueId(...)");
      h_2 uuidIdentifier = region.c(0);
      String uuid = null;
      Integer major = null;
      h_2 majorIdentifier;
      if(uuidIdentifier != null) {
         uuid = uuidIdentifier.toString();
      }

      m_2.b(uuid);
      majorIdentifier = region.c(1);
      if(majorIdentifier != null) {
         major = Integer.valueOf(majorIdentifier.f());
      }

      h_2 minorIdentifier = region.c(2);
      Integer minor = null;
      if(minorIdentifier != null) {
         minor = Integer.valueOf(minorIdentifier.f());
      }

      return new Region(id, uuid, major, minor);
   }

   /**
    * Inverse of toIdentifier. A null major or minor becomes a null identifier, which acts as a
    * wildcard in the region.
    */
   public static final l_2 toRegion(Region region) {
      m_2.e(region, "<this>");
      String id = region.id;
      // beaconUuid is parsed here, so it must be in a form the parser accepts.
      h_2 uuid = h_2.d(region.beaconUuid);
      Number majorId = region.beaconMajorId;
      h_2 minor = null;
      h_2 major;
      if(majorId != null) {
         major = h_2.b(majorId.intValue());
      } else {
         major = null;
      }

      Number minorId = region.beaconMinorId;
      if(minorId != null) {
         minor = h_2.b(minorId.intValue());
      }

      return new l_2(id, uuid, major, minor);
   }
}
