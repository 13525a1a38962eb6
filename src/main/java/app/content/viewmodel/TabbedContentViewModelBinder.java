/*
 * Binds the tabbed content layout to a TabbedContentViewModel. Insets drive the root's bottom
 * padding on API levels below 29, and the site theme drives its background colour. Each value of
 * the mediator, turned into a flow, is handed to a TabbedContentBindCoroutine together with this
 * binder. The BinderFactory is resolved lazily from Koin on the first getValue.
 */
package app.content.viewmodel;

import app.ui.binding.ViewInsets;

import kotlin.Lazy;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.Build;

import androidx.lifecycle.ViewModel;

import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.CoroutineScope;
import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.BinderFactory;
import app.content.viewbinding.ViewBinder;
import app.databinding.TabbedContentViewModelBinding;

public final class TabbedContentViewModelBinder implements ViewBinder {
    public final Lazy<BinderFactory> koinDelegate;

    public TabbedContentViewModelBinder() {
        // Looks the navigator up in the component's own scope, or else in the global root scope.
        final class NavigatorLookup extends Lambda implements Function0 {
            public NavigatorLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                TabbedContentViewModelBinder owner = TabbedContentViewModelBinder.this;
                // The lookup takes the default BinderFactory definition, with no qualifier and no
                // parameters, from whichever scope is chosen.
                return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(BinderFactory.class), null, null);
            }
        }
        this.koinDelegate = LazyKt.lazy(new NavigatorLookup());
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        TabbedContentViewModelBinding binding = (TabbedContentViewModelBinding) viewBinding;
        TabbedContentViewModel tabbedContentViewModel = (TabbedContentViewModel) viewModel;
        // The casts above run first, so a wrong type fails with a ClassCastException before these
        // checks.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(tabbedContentViewModel, "viewModel");
        // On API 29 and above no insets are collected here, so the root keeps whatever bottom
        // padding it already has.
        if (Build.VERSION.SDK_INT < 29) {
            FlowBindings.collectFlow(ViewInsets.insets(binding.rootView), coroutineScope, new TabbedContentPaddingAction(binding, null));
        }
        FlowBindings.observeLiveData(tabbedContentViewModel.siteTheme, coroutineScope, new TabbedContentBackgroundAction(binding, null));
        // asFlow observes the mediator while the flow is collected, and that observation is what
        // activates the mediator's two sources.
        FlowBindings.collectLatestIn(androidx.lifecycle.FlowLiveDataConversions.asFlow(tabbedContentViewModel.mediator), coroutineScope, new TabbedContentBindCoroutine(binding, this));
    }
}
