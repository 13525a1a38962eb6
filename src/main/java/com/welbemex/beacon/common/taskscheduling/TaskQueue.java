/*
 * Declares a clearable queue whose next entry is polled by suspending.
 */
package com.welbemex.beacon.common.taskscheduling;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface TaskQueue {
    Object pollNext(ContinuationImpl continuationImpl);

    void clear();
}
