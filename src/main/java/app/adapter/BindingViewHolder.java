/*
 * View holder that keeps a view binding, with its root as the item view, plus a coroutine scope
 * slot and a scope supplier.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public final VB binding;
    /**
     * Not set by the constructor, so it starts null.
     */
    public CoroutineScope disposable;
    public final Function0<CoroutineScope> events;

    public BindingViewHolder(ViewBinding vb, Function0<CoroutineScope> lazyProviderFactory) {
        super(vb.getRoot());
        Intrinsics.checkNotNullParameter(vb, "binding");
        // Unchecked cast: the binding is stored as VB with no runtime type check.
        this.binding = (VB) vb;
        this.events = lazyProviderFactory;
    }
}
