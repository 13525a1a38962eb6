/*
 * Holds the state that LocationPermissionNotifier.showPermissionNotification keeps across a
 * suspension: a notifier, an intent, two strings, an int and the last result.
 */
package com.welbemex.beacon;

import android.content.Intent;

public final class IntentContinuation extends s4.c_2 {
   public LocationPermissionNotifier L$0;
   public Intent L$1;
   public String L$2;
   public String L$3;
   public int I$0;
   public Object result;
   public int resumeState;
   public final LocationPermissionNotifier this$0;

   public IntentContinuation(LocationPermissionNotifier notifier, s4.c_2 completion) {
      super(completion);
      this.this$0 = notifier;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of resumeState is set before showPermissionNotification is entered again with
      // this object.
      this.resumeState |= Integer.MIN_VALUE;
      return this.this$0.showPermissionNotification(this);
   }
}
