/*
 * Maps payload keys to actions in a concurrent map, so pushes and registrations can reach it from
 * different threads.
 */
package welbemex.kurogo.notifications

import notifications.StoredAction
import java.util.concurrent.ConcurrentHashMap

/**
 * Push actions by payload key: a push whose data holds a registered key has that key's action
 * dispatched with the entry's value.
 */
class PushActionRegistry {
    private val actions = ConcurrentHashMap<String, (StoredAction) -> Unit>()

    val keys: Set<String>
        get() = actions.keys

    fun register(key: String, action: (StoredAction) -> Unit) {
        // Registering a key again replaces its action.
        actions[key] = action
    }

    fun dispatch(action: StoredAction) {
        // An unregistered key does nothing.
        actions[action.key]?.invoke(action)
    }
}
