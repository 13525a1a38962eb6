/*
 * Suspend-state holder for MessageViewReporter.send. It stores the resumed value, marks
 * stateFlags, and re-enters the outer reporter's send with a null first argument and this object,
 * which holds the message and client fields for that call.
 */
package com.welbemex.beacon.http;

import com.welbemex.beacon.common.message.Message2;

public final class MessagingRegistrationContinuation extends s4.c_2 {
  public final MessageViewReporter outer;

  public Message2 message;

  public MessageViewReporter client;

  public Object result;

  public int stateFlags;

  public MessagingRegistrationContinuation(MessageViewReporter outer, s4.c_2 completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object data) {
    this.result = data;
    this.stateFlags |= 0x80000000;
    return this.outer.send(null, this);
  }
}
