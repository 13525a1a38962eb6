/*
 * Holds the result that UpdateMessagesWorker.h gets across a suspension; invokeSuspend sets the
 * top bit of resumeState and calls h again with this object.
 */
package com.welbemex.beacon;

public final class UpdateMessagesContinuation extends s4.c_2 {
   public Object result;
   public int resumeState;
   public final UpdateMessagesWorker this$0;

   public UpdateMessagesContinuation(UpdateMessagesWorker worker, s4.c_2 completion) {
      super(completion);
      this.this$0 = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return this.this$0.h(this);
   }
}
