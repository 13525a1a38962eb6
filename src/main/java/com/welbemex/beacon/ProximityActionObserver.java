package com.welbemex.beacon;

import android.content.Context;
import com.welbemex.beacon.dependencies.BeaconRepositoryAccess;

import java.util.Map;

/**
 * Listens for action maps from the time source and schedules a background update when one asks for
 * it.
 */
public final class ProximityActionObserver {
   public final BeaconRepositoryAccess dependencies;
   public final Context context;

   public ProximityActionObserver(BeaconRepositoryAccess beaconRepositoryAccess, Context context) {
      A4.m_2.e(beaconRepositoryAccess, "dependencies");
      this.dependencies = beaconRepositoryAccess;
      this.context = context;
      class ProximityActionHandler extends A4.n_2 implements z4.l_2 {
         @Override
         public final Object invoke(Object value) {
            Map actions = (Map)value;
            A4.m_2.e(actions, "actions");
            // Only the presence of the key matters; its value is never read.
            if(actions.containsKey("update_proximity_messages")) {
               I0.r_2 workManager = J0.k_2.b(ProximityActionObserver.this.context);
               A4.m_2.d(workManager, "getInstance(...)");
               // Enqueues a one-time UpdateMessagesWorker request. Every matching action map
               // enqueues another request, since nothing here removes duplicates.
               workManager.a(new I0.m_2.a_2(UpdateMessagesWorker.class).a());
            }

            return m4.m_2.a;
         }

         public ProximityActionHandler() {
            super(1);
         }
      }

      // The handler is registered at construction time, so each instance adds one more listener.
      beaconRepositoryAccess.getTimeSource().register(new ProximityActionHandler());
   }
}
