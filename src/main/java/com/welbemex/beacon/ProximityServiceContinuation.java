/*
 * Holds the state that LocationPermissionNotifier.requestNotificationPermission keeps across a
 * suspension: a K4.p_2 and the last result.
 */
package com.welbemex.beacon;

public final class ProximityServiceContinuation extends s4.c_2 {
   public K4.p_2 L$0;
   public Object result;
   public int resumeState;
   public final LocationPermissionNotifier this$0;

   public ProximityServiceContinuation(LocationPermissionNotifier notifier, s4.c_2 completion) {
      super(completion);
      this.this$0 = notifier;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of resumeState is set before the method is entered again with this object.
      this.resumeState |= Integer.MIN_VALUE;
      return this.this$0.requestNotificationPermission(this);
   }
}
