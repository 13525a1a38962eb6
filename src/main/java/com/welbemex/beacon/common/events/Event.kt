/*
 * Small synchronous event bus: post calls the listeners on the caller's thread, one after another.
 */
package com.welbemex.beacon.common.events

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Posts each value to every subscribed listener, in subscription order. A listener subscribed
 * twice is held once; listeners may subscribe or unsubscribe while a value is being posted.
 */
class Event<T> {
    private val listeners = CopyOnWriteArraySet<(T) -> Unit>()

    fun subscribe(listener: (T) -> Unit) {
        // Sameness is decided by equals, which for lambdas is identity, so two separately created
        // lambdas are both kept.
        listeners.add(listener)
    }

    fun unsubscribe(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    fun post(value: T) {
        // Iteration runs over a snapshot, so a listener added during post misses this value. An
        // exception thrown by one listener stops the rest.
        for (listener in listeners) {
            listener(value)
        }
    }
}
