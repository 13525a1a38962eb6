package app.adapter;

import K4.ScopeHandle;
import K4.ScopeHandles;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUtils {
    // Cancels the scope of the adapter being replaced before installing the new one.
    public static final void replaceAdapter(RecyclerView recyclerView, ItemAdapter itemAdapter) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        ItemAdapter previous;
        if (adapter instanceof ItemAdapter) {
            previous = (ItemAdapter) adapter;
        } else {
            previous = null;
        }
        // Only an ItemAdapter owns a scope here. Other adapter types, or no adapter at all, are
        // replaced without cancelling anything.
        if (previous != null) {
            ScopeHandle scope = previous.coroutineScope;
            if (scope != null) {
                // Cancelling first stops work started by the old adapter from running after its
                // items are gone.
                ScopeHandles.cancel(scope);
            }
        }
        recyclerView.setAdapter(itemAdapter);
    }
}
