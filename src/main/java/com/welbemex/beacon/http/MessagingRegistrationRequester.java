package com.welbemex.beacon.http;

import A4.m_2;

import K4.L_2;
import K4.b0_2;
import K4.f0_2;

import com.welbemex.beacon.common.http.ResponseProvider;

import d5.a_2;

import app.function.l_2;

/**
 * Provides the messaging registration response through an asynchronous coroutine.
 */
public final class MessagingRegistrationRequester implements ResponseProvider {
  public final l_2 registrationResponse;

  public final a_2 requestCreator;

  public MessagingRegistrationRequester(a_2 requestCreator, l_2 getMessagingRegistrationApiResponse) {
    m_2.e(requestCreator, "requestCreator");
    m_2.e(getMessagingRegistrationApiResponse, "getMessagingRegistrationApiResponse");
    this.requestCreator = requestCreator;
    this.registrationResponse = getMessagingRegistrationApiResponse;
  }

  // implements ResponseProvider
  @Override
  public final L_2 getResponse() {
    FetchMessagesCoroutine coroutine = new FetchMessagesCoroutine(this, null);
    return b0_2.a(f0_2.b, coroutine);
  }
}
