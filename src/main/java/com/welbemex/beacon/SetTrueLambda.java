/*
 * Completes the captured deferred with TRUE when invoked and returns Unit; complete has no effect
 * once the deferred is already done, so repeated invocations change nothing.
 */
package com.welbemex.beacon;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SetTrueLambda extends Lambda implements Function0 {
   public final CompletableDeferred $continuation;

   public SetTrueLambda(CompletableDeferred continuation) {
      super(0);
      this.$continuation = continuation;
   }

   @Override
   public final Object invoke() {
      Boolean b = Boolean.TRUE;
      this.$continuation.complete(b);
      return Unit.INSTANCE;
   }
}
