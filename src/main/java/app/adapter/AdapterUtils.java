/*
 * Static helper that installs a new ItemAdapter on a RecyclerView while ending the coroutine work
 * of the adapter it replaces.
 */
package app.adapter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUtils {
    // Cancels the scope of the adapter being replaced before installing the new one.
    public static final void replaceAdapter(RecyclerView recyclerView, ItemAdapter itemAdapter) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        ItemAdapter previous;
        // Any other adapter type, or no adapter at all, leaves previous null and skips
        // cancellation.
        if (adapter instanceof ItemAdapter) {
            previous = (ItemAdapter) adapter;
        } else {
            previous = null;
        }
        if (previous != null) {
            CoroutineScope scope = previous.getCoroutineScope();
            if (scope != null) {
                // A null cause makes the scope cancel with a default CancellationException.
                CoroutineScopeKt.cancel(scope, null);
            }
        }
        recyclerView.setAdapter(itemAdapter);
    }
}
