/*
 * Turns taps on a navigation bar's already-selected item into a cold flow of menu items.
 */
package app.binding

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

/** The items the user selects again in [view] while they are already selected, while collected. */
class TabSelectedFlow(private val view: NavigationBarView) : Flow<MenuItem> {
    private val items = callbackFlow {
        // trySend never suspends the callback; when the channel's buffer is full, the item is
        // dropped.
        view.setOnItemReselectedListener { item -> trySend(item) }
        // The view holds one listener, so a new collection replaces the previous one's listener,
        // and closing clears whichever is set.
        awaitClose { view.setOnItemReselectedListener(null) }
    }

    override suspend fun collect(collector: FlowCollector<MenuItem>) = items.collect(collector)
}
