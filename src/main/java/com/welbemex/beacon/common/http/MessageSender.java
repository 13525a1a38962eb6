/*
 * Contract for sending a Message, with the caller's continuation passed along for resumption.
 */
package com.welbemex.beacon.common.http;

import com.welbemex.beacon.common.message.Message;

import coroutines.BaseContinuation;

public interface MessageSender {
    Object send(Message message, BaseContinuation continuation);
}
