/*
 * Provides a messaging-registration response as a Deferred through ResponseProvider. The requester
 * keeps a RequestCreator and a suspend-style function that fetches a MessagingRegistration.
 * getResponse starts FetchMessagesCoroutine for this object and returns its Deferred at once, so
 * the caller awaits the result instead of blocking.
 */
package com.welbemex.beacon.http;

import kotlin.jvm.internal.Intrinsics;

import api.sequencer.MessagingRegistration;

import com.welbemex.beacon.common.http.ResponseBase;
import com.welbemex.beacon.common.http.ResponseProvider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import request.RequestCreator;

public final class MessagingRegistrationRequester implements ResponseProvider {
  /**
   * Takes a Continuation and returns Object, the shape a Kotlin suspend function has on the JVM,
   * so it may return a value directly or suspend.
   */
  public final Function1<Continuation<? super MessagingRegistration>, Object> registrationResponse;

  public final RequestCreator requestCreator;

  public MessagingRegistrationRequester(RequestCreator requestCreator, Function1<Continuation<? super MessagingRegistration>, Object> getMessagingRegistrationApiResponse) {
    Intrinsics.checkNotNullParameter(requestCreator, "requestCreator");
    Intrinsics.checkNotNullParameter(getMessagingRegistrationApiResponse, "getMessagingRegistrationApiResponse");
    this.requestCreator = requestCreator;
    this.registrationResponse = getMessagingRegistrationApiResponse;
  }

  // implements ResponseProvider
  @Override
  public final Deferred<ResponseBase> getResponse() {
    FetchMessagesCoroutine coroutine = new FetchMessagesCoroutine(this);
    // GlobalScope with an empty context runs on the default dispatcher; each call starts a new,
    // independent coroutine and request.
    return BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
  }
}
