/*
 * Describes one change to the content stack as an immutable value. Java reads result and entries
 * as plain fields, and withRemoved returns a copy with a different removed list, leaving the
 * original untouched.
 */
package content.stack

import app.content.RequestResultBase

/**
 * The content stack after a change: what was done, the request that caused it, the entries the
 * change removed and the entries now on the stack (bottom first).
 */
data class ContentStackState(
    val action: Action,
    @JvmField val result: RequestResultBase,
    val removed: List<RequestResultBase>,
    @JvmField val entries: List<RequestResultBase>,
) {
    enum class Action {
        PUSH_OR_REPLACE,
        POP,
    }

    /** The same state, reporting [removed] as the removed entries. */
    fun withRemoved(removed: List<RequestResultBase>) = copy(removed = removed)
}
