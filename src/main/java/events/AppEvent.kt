/*
 * post calls the listeners in registration order on the caller's thread. The copy-on-write list
 * lets a listener register or unregister during post, with the change applying from the next post.
 */
package events

import java.util.concurrent.CopyOnWriteArrayList

/**
 * An app-wide event with a map payload (the push notification actions: each push's "actions"
 * entries); every registered listener gets each posted map.
 */
class AppEvent {
    private val listeners = CopyOnWriteArrayList<(Map<String, *>) -> Unit>()

    fun register(listener: (Map<String, *>) -> Unit) {
        listeners.add(listener)
    }

    fun unregister(listener: (Map<String, *>) -> Unit) {
        listeners.remove(listener)
    }

    fun post(actions: Map<String, *>) {
        for (listener in listeners) {
            listener(actions)
        }
    }
}
