/*
 * Adds trigger and message streams and a suspending sync to the store operations.
 */
package com.welbemex.beacon.common.repository;

import flows.Flow;

import continuations.ApiRequestRunner;

public interface MessageRepository extends LocalStore {
    Flow observeTriggers();

    Flow observeMessages();

    Object sync(ApiRequestRunner continuation);
}
