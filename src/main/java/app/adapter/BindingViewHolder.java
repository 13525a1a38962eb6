package app.adapter;

import A4.Checks;

import E5.LazyProviderFactory;

import D0.ViewBinding;

import K4.ScopeHandle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that keeps a typed view binding, a per-holder scope handle and an event provider
 * factory.
 */
public final class BindingViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public final VB binding;
    public ScopeHandle disposable;
    public final LazyProviderFactory events;

    public BindingViewHolder(ViewBinding vb, LazyProviderFactory lazyProviderFactory) {
        super(vb.getRoot());
        Checks.checkNotNullParameter(vb, "binding");
        // Unchecked cast: the caller must pass a binding of type VB.
        this.binding = (VB) vb;
        this.events = lazyProviderFactory;
    }
}
