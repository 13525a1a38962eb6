package com.welbemex.beacon.common.http;

import kotlinx.coroutines.Deferred;

/**
 * Supplies the messages response on demand to whoever holds the provider; the request runs in the
 * background and the caller awaits its result.
 */
public interface ResponseProvider {
    Deferred<ResponseBase> getResponse();
}
