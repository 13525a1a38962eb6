/*
 * Sorts a loaded login item into Unknown or LoggedIn, by whether it carries a non-blank URL.
 */
package api.sequencer

import login.LoadedItem

/** Where the login stands, as the sequencer sees it from the login URLs it is handed. */
sealed class LoginStatus {
    /** No login URL has been loaded. */
    object Unknown : LoginStatus()

    /** A login URL was loaded; [loadedItem] is that login request. */
    data class LoggedIn(val loadedItem: LoadedItem) : LoginStatus()

    companion object {
        /**
         * getLoadedUri treats a blank url as none, so an item whose url is "" or "  " yields
         * Unknown rather than LoggedIn.
         */
        fun from(item: LoadedItem): LoginStatus =
            if (item.getLoadedUri() != null) LoggedIn(item) else Unknown
    }
}

/** The login URL this item loaded; null when it carries none. */
fun LoadedItem.getLoadedUri(): String? = url.takeIf { it.isNotBlank() }
