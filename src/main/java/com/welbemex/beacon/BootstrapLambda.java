package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.content.Context;
import com.welbemex.beacon.playservicesgeofence.PlayServicesGeofenceManager;

import com.google.android.gms.location.LocationServices;

import kotlinx.coroutines.CompletableDeferred;

public final class BootstrapLambda extends Lambda implements Function0 {
   public final int $r8$classId;
   public final Object $this_factory;

   public BootstrapLambda(Object target, int classId) {
      super(0);
      this.$r8$classId = classId;
      this.$this_factory = target;
   }

   /**
    * classId selects the body, and the constructor argument type must match the one that body
    * expects.
    */
   @Override
   public final Object invoke() {
      switch(this.$r8$classId) {
      // Case 0 needs a CompletableDeferred target, which it completes with false.
      case 0:
         CompletableDeferred continuation = (CompletableDeferred)this.$this_factory;
         Boolean b = Boolean.FALSE;
         continuation.complete(b);
         return Unit.INSTANCE;
      // Any other id needs a PlayServicesGeofenceManager target, and builds a geofencing client
      // from its context.
      default:
         Context context = ((PlayServicesGeofenceManager)this.$this_factory).getAppContext();
         return LocationServices.getGeofencingClient(context);
      }
   }
}
