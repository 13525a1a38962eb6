package com.welbemex.beacon;

import K4.H_2;
import android.content.Context;
import com.welbemex.beacon.framework.ContextHolder;

public final class ProximityPluginHost {
   public ProximityPluginService service;
   public ProximityState state;
   public final m4.j_2 framework;

   /**
    * The ContextHolder is built lazily on first access to the framework, not here.
    */
   public ProximityPluginHost(Context context) {
      A4.m_2.e(context, "context");
      final class FrameworkFactory extends A4.n_2 implements z4.a_2 {
         public FrameworkFactory() {
            super(0);
         }

         @Override
         public final Object b() {
            return new ContextHolder(context);
         }
      }
      this.framework = H_2.m(new FrameworkFactory());
      // Every host starts in STOPPED, and no service is attached yet.
      this.state = ProximityState.STOPPED;
   }
}
