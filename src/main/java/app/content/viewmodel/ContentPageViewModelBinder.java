/*
 * Binds the main screen layout to a WebViewState by starting flow collections in the given
 * coroutine scope. Window insets of the root are read once into a shared flow, which is combined
 * with two view-model flows to drive content padding and bottom padding. Other state flows drive
 * the screen, drawer, toolbar and bottom-navigation slots, each through a new binding coroutine
 * that receives this binder. The BinderFactory used for the slots and the connectivity banner is
 * resolved lazily from Koin.
 */
package app.content.viewmodel;

import kotlinx.coroutines.flow.SharingStarted;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.SharedFlow;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;

import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.CoroutineScope;
import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.BinderFactory;
import app.content.viewbinding.ViewBinder;
import app.databinding.ScreenBinding;
import app.bottomnav.BottomNavigationViewModel;
import app.toolbar.ToolbarViewModel;

public final class ContentPageViewModelBinder implements ViewBinder {
    /**
     * Resolved on the first getBinderFactory call and then cached, so a missing Koin definition
     * shows up there rather than at construction.
     */
    public final Lazy<BinderFactory> koinDelegate;

    public ContentPageViewModelBinder() {
        // Looks the navigator up in the component's own scope, or else in the global root scope.
        final class NavigatorLookup extends Lambda implements Function0 {
            public NavigatorLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ContentPageViewModelBinder owner = ContentPageViewModelBinder.this;
                // The lookup uses no qualifier and no parameters, so it picks the default
                // BinderFactory definition of whichever scope is chosen.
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
        ScreenBinding binding = (ScreenBinding) viewBinding;
        WebViewState contentPageViewModel = (WebViewState) viewModel;
        // The casts above have already run, so a wrong binding or view model type fails with a
        // ClassCastException before these null checks.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(contentPageViewModel, "viewModel");
        ConstraintLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Sharing eagerly with no replay starts a single insets listener right away and feeds both
        // combined flows below from it; a subscriber receives only insets emitted after it
        // subscribes.
        SharedFlow insetsState = FlowKt.shareIn(ViewInsets.insets(root), coroutineScope, SharingStarted.Companion.getEagerly(), 0);
        StateFlow contentState = contentPageViewModel.titleFlow;
        Flow contentFlow = ContentPageStates.ignoresInsets(contentState);
        PairFactory contentCombiner = PairFactory.pairFactory;
        // combine emits nothing until both the content flow and the shared insets have produced a
        // value, then emits again whenever either one changes.
        FlowBindings.collectFlow(FlowKt.combine(contentFlow, insetsState, contentCombiner), coroutineScope, new ContentPaddingAction(binding, null));
        // Each emitted value is handled by a new ScreenBindingCoroutine built from the binding and
        // this binder; the drawer, toolbar and bottom-navigation collections below follow the same
        // pattern.
        FlowBindings.collectStateFlow(contentState, coroutineScope, (vm, c) -> new ScreenBindingCoroutine(binding, this).combine((ViewModel) vm, c));
        StateFlow overlayState = contentPageViewModel.errorFlow;
        FlowBindings.collectStateFlow(overlayState, coroutineScope, (vm, c) -> new DrawerBindCoroutine(binding, this).bind((NavigationMenuViewModel) vm, c));
        // The bottom padding follows the bottom navigation's slot (which takes the bottom inset
        // itself) and is combined with the same shared insets, as the content flow is.
        Flow overlayFlow = ContentPageStates.ignoresInsets(contentPageViewModel.loadingFlow);
        PairFactory overlayCombiner = PairFactory.pairFactory;
        FlowBindings.collectFlow(FlowKt.combine(overlayFlow, insetsState, overlayCombiner), coroutineScope, new BottomPaddingAction(binding, null));
        FlowBindings.collectStateFlow(contentPageViewModel.urlFlow, coroutineScope, (vm, c) -> new ToolbarBindCoroutine(binding, this).bind((ToolbarViewModel) vm, c));
        // The loading flow feeds two collections: the bottom padding above, and the
        // bottom-navigation slot here.
        FlowBindings.collectStateFlow(contentPageViewModel.loadingFlow, coroutineScope, (vm, c) -> new BottomNavBindCoroutine(binding, this).bind((BottomNavigationViewModel) vm, c));
        // the offline banner, above the bottom navigation
        app.content.ConnectivityBanner.bind(coroutineScope, binding, getBinderFactory());
    }

    /** The binders of the screen's slots. */
    public final BinderFactory getBinderFactory() {
        return this.koinDelegate.getValue();
    }
}
