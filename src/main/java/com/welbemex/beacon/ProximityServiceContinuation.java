package com.welbemex.beacon;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProximityServiceContinuation extends ContinuationImpl {
   public kotlinx.coroutines.CompletableDeferred L$0;
   public Object result;
   public int resumeState;
   public final LocationPermissionNotifier this$0;

   public ProximityServiceContinuation(LocationPermissionNotifier notifier, Continuation completion) {
      super(completion);
      this.this$0 = notifier;
   }

   /**
    * Resumes requestNotificationPermission with the saved continuation and its stored result.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign-bit flag marks a resumption, and it must be set before re-entry.
      this.resumeState |= Integer.MIN_VALUE;
      return this.this$0.requestNotificationPermission(this);
   }
}
