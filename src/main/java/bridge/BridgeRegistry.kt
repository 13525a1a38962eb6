/*
 * Process-wide map from random UUID strings to bridges; the ConcurrentHashMap lets any thread
 * register or look up.
 */
package bridge

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Bridges by id, so a dialog (which survives as fragment arguments only) can find the page to
 * answer.
 */
object BridgeRegistry {
    @JvmField
    val bridges: MutableMap<String, JavaScriptBridge> = ConcurrentHashMap()

    /** Registers [bridge] and returns its id. */
    @JvmStatic
    fun register(bridge: JavaScriptBridge): String {
        // Random ids make a clash between two registrations practically impossible.
        val id = UUID.randomUUID().toString()
        bridges[id] = bridge
        return id
    }
}
