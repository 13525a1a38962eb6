package app.content.viewmodel;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;

import D0.ViewBinding;
import K4.CoroutineScope;
import binders.FlowBindings;
import binders.Navigator;
import binders.ViewBinder;
import databinding.ContentPageBinding;

/**
 * Binds a content page to its view model by wiring each state flow to the matching part of the
 * layout; every collector lives in the given coroutine scope.
 */
public final class ContentPageViewModelBinder implements ViewBinder {
    public final Object koinDelegate;

    public ContentPageViewModelBinder() {
        // Looks the navigator up in the component's own scope, or else in the global root scope.
        final class NavigatorLookup extends A4.n_2 implements z4.a_2 {
            public NavigatorLookup() {
                super(0);
            }

            @Override
            public final Object b() {
                ContentPageViewModelBinder owner = ContentPageViewModelBinder.this;
                return ((Object) owner instanceof H6.b_2 ? ((H6.b_2) (Object) owner).a() : H6.a_2.a_3.a().a.b)
                        .a(A4.v_2.a(Navigator.class), null);
            }
        }
        // The navigator is resolved lazily, so the lookup runs on first use and not when the
        // binder is built.
        this.koinDelegate = K4.H_2.n(new NavigatorLookup());
    }

    @Override
    public final G6.a_2 c() {
        return H6.a_2.a_3.a();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        ContentPageBinding binding = (ContentPageBinding) viewBinding;
        ContentPageViewModel contentPageViewModel = (ContentPageViewModel) viewModel;
        A4.m_2.e(coroutineScope, "coroutineScope");
        A4.m_2.e(binding, "binding");
        A4.m_2.e(contentPageViewModel, "viewModel");
        ConstraintLayout root = binding.rootView;
        A4.m_2.d(root, "getRoot(...)");
        // One insets flow is shared by the content and overlay collectors so the root insets are
        // read once per bind.
        N4.Z_2 insetsState = A1.e_2.x(K4.H_2.o(root), coroutineScope, new N4.l0_2(0), 0);
        N4.n0_2 contentState = contentPageViewModel.contentState;
        O4.k_2 contentFlow = A1.e_2.z(contentState, new ContentStateTransform(3, null));
        ContentInsetsCombiner contentCombiner = ContentInsetsCombiner.INSTANCE;
        // Content state is combined with the insets so a change in either one re-applies the
        // layout through the same action.
        FlowBindings.collectFlow(new N4.U_2(contentFlow, insetsState, contentCombiner), coroutineScope, new ContentInsetsAction(binding, null));
        FlowBindings.collectStateFlow(contentState, coroutineScope, new ContentStateAction(binding, this, null));
        N4.n0_2 overlayState = contentPageViewModel.overlayState;
        FlowBindings.collectStateFlow(overlayState, coroutineScope, new OverlayStateAction(binding, this, null));
        // The overlay flow is derived from the overlay state and then combined with the same
        // shared insets, as the content flow is.
        O4.k_2 overlayFlow = A1.e_2.z(new N4.M_2(overlayState, 0), new OverlayStateTransform(3, null));
        OverlayInsetsCombiner overlayCombiner = OverlayInsetsCombiner.INSTANCE;
        FlowBindings.collectFlow(new N4.U_2(overlayFlow, insetsState, overlayCombiner), coroutineScope, new OverlayInsetsAction(binding, null));
        FlowBindings.collectStateFlow(contentPageViewModel.headerState, coroutineScope, new HeaderStateAction(binding, this, null));
        FlowBindings.collectStateFlow(contentPageViewModel.extraState, coroutineScope, new ExtraStateAction(binding, this, null));
    }
}
