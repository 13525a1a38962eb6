package app.adapter;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Type specialisation fixing the item type to ViewModel. An item is the same item only when it is
 * the same view model instance; its contents are unchanged when the two are equal.
 */
public final class LifecycleHolder extends DiffUtil.ItemCallback<ViewModel> {
    @Override
    public boolean areItemsTheSame(ViewModel oldItem, ViewModel newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(ViewModel oldItem, ViewModel newItem) {
        return oldItem.equals(newItem);
    }
}
