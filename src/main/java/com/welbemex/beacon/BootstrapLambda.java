/*
 * A zero-argument function whose b() runs one of two actions chosen by the classId given at
 * construction, with the stored target cast to whatever that action needs.
 */
package com.welbemex.beacon;

import android.content.Context;
import com.welbemex.beacon.playservicesgeofence.GeofenceHolder;

public final class BootstrapLambda extends A4.n_2 implements z4.a_2 {
   public final int $r8$classId;
   public final Object $this_factory;

   public BootstrapLambda(Object target, int classId) {
      super(0);
      this.$r8$classId = classId;
      this.$this_factory = target;
   }

   @Override
   public final Object b() {
      // classId 0 needs a K4.o_2 target; any other id needs a GeofenceHolder, so a mismatched pair
      // fails with ClassCastException.
      switch(this.$r8$classId) {
      case 0:
         K4.o_2 continuation = (K4.o_2)this.$this_factory;
         Boolean b = Boolean.FALSE;
         continuation.X(b);
         return m4.m_2.a;
      default:
         Context context = ((GeofenceHolder)this.$this_factory).context;
         int servicesVersion = q2.g_2.a;
         return new n2.h_2(context, n2.g_2.i, a2.a_2.c_2.a, a2.d_2.a_2.b);
      }
   }
}
