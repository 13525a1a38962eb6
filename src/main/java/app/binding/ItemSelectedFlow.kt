/*
 * Turns the navigation bar's item selections into a cold flow of menu items.
 */
package app.binding

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

/** The items the user selects in [view], while collected. */
class ItemSelectedFlow(private val view: NavigationBarView) : Flow<MenuItem> {
    /**
     * Each collection installs its own listener, which replaces any other listener set on the
     * view; awaitClose clears it when collection ends.
     */
    private val items = callbackFlow {
        view.setOnItemSelectedListener { item ->
            trySend(item)
            // Returning true lets the bar show the tapped item as selected.
            true
        }
        awaitClose { view.setOnItemSelectedListener(null) }
    }

    override suspend fun collect(collector: FlowCollector<MenuItem>) = items.collect(collector)
}
