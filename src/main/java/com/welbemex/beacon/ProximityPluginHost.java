/*
 * Keeps the proximity feature's runtime state: a ContextHolder built lazily on first use of
 * framework, the current ProximityState starting at STOPPED, and a service reference the
 * constructor leaves null.
 */
package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import com.welbemex.beacon.framework.ContextHolder;

public final class ProximityPluginHost {
   public ProximityPluginService service;
   public ProximityState state;
   public final Lazy framework;

   public ProximityPluginHost(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      final class FrameworkFactory extends Lambda implements Function0 {
         public FrameworkFactory() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return new ContextHolder(context);
         }
      }
      // The factory captures the context, so the holder is built once, on the first
      // framework.getValue() call, not here.
      this.framework = LazyKt.lazy(new FrameworkFactory());
      this.state = ProximityState.STOPPED;
   }

   /**
    * A client error (4xx) while fetching messages takes the service out of the foreground.
    */
   public final void onFetchMessagesError(com.welbemex.beacon.common.framework.exceptions.CodedException error) {
      // Builds a new function object bound to this host and invokes it once with the error;
      // nothing is kept between calls.
      new com.welbemex.beacon.dependencies.StopForegroundOnClientError(1, this, ProximityPluginHost.class, "onFetchMessagesError",
            "onFetchMessagesError(Lcom/welbemex/beacon/common/framework/exceptions/CodedException;)V", 0).invoke(error);
   }
}
