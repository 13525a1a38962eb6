/*
 * Listens for push notification actions and, when one carries the update_proximity_messages key,
 * schedules a single UpdateMessagesWorker run through WorkManager. The handler is registered from
 * the constructor, so each new instance adds another listener, and a matching action then enqueues
 * one request per instance.
 */
package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.welbemex.beacon.dependencies.BeaconRepositoryAccess;

import java.util.Map;

public final class ProximityActionObserver {
   public final BeaconRepositoryAccess dependencies;
   public final Context context;

   public ProximityActionObserver(BeaconRepositoryAccess beaconRepositoryAccess, Context context) {
      Intrinsics.checkNotNullParameter(beaconRepositoryAccess, "dependencies");
      this.dependencies = beaconRepositoryAccess;
      this.context = context;
      class ProximityActionHandler extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object value) {
            Map actions = (Map)value;
            Intrinsics.checkNotNullParameter(actions, "actions");
            // Only the key's presence counts; its value, even null, is ignored, and maps without
            // the key do nothing.
            if(actions.containsKey("update_proximity_messages")) {
               WorkManager workManager = WorkManager.getInstance(ProximityActionObserver.this.context);
               Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
               // Each matching action enqueues a new unnamed request, so two actions in a row give
               // two runs.
               workManager.enqueue(new OneTimeWorkRequest.Builder(UpdateMessagesWorker.class).build());
            }

            return Unit.INSTANCE;
         }

         public ProximityActionHandler() {
            super(1);
         }
      }

      beaconRepositoryAccess.getPushNotificationActionsEvent().register(new ProximityActionHandler());
   }
}
