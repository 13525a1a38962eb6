package com.welbemex.beacon.common.http;

import network.HttpResponse;

/**
 * Supplies an HTTP response on demand to whoever holds the provider.
 */
public interface ResponseProvider {
    HttpResponse getResponse();
}
