/*
 * Suspending queue; clear can be called without a coroutine.
 */
package com.welbemex.beacon.common.taskscheduling

/**
 * Queue of scheduled tasks; pollNext suspends while it schedules the next one.
 */
interface TaskQueue {
    suspend fun pollNext()

    fun clear()
}
