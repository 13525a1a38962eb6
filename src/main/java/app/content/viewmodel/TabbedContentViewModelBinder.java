package app.content.viewmodel;

import android.os.Build;

import androidx.lifecycle.ViewModel;

import D0.ViewBinding;
import K4.CoroutineScope;
import binders.FlowBindings;
import binders.Navigator;
import binders.ViewBinder;
import databinding.TabbedContentBinding;

/**
 * Binds tabbed content: bottom padding on older platforms, theme background and the selected
 * section.
 */
public final class TabbedContentViewModelBinder implements ViewBinder {
    public final Object koinDelegate;

    public TabbedContentViewModelBinder() {
        // Looks the navigator up in the component's own scope, or else in the global root scope.
        final class NavigatorLookup extends A4.n_2 implements z4.a_2 {
            public NavigatorLookup() {
                super(0);
            }

            @Override
            public final Object b() {
                TabbedContentViewModelBinder owner = TabbedContentViewModelBinder.this;
                return ((Object) owner instanceof H6.b_2 ? ((H6.b_2) (Object) owner).a() : H6.a_2.a_3.a().a.b)
                        .a(A4.v_2.a(Navigator.class), null);
            }
        }
        this.koinDelegate = K4.H_2.n(new NavigatorLookup());
    }

    @Override
    public final G6.a_2 c() {
        return H6.a_2.a_3.a();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        TabbedContentBinding binding = (TabbedContentBinding) viewBinding;
        TabbedContentViewModel tabbedContentViewModel = (TabbedContentViewModel) viewModel;
        A4.m_2.e(coroutineScope, "coroutineScope");
        A4.m_2.e(binding, "binding");
        A4.m_2.e(tabbedContentViewModel, "viewModel");
        // Below API 29 the root bottom padding follows the insets by hand; from 29 up this
        // collector is not started.
        if (Build.VERSION.SDK_INT < 29) {
            FlowBindings.collectFlow(K4.H_2.o(binding.rootView), coroutineScope, new TabbedContentPaddingAction(binding, null));
        }
        // The background and the selected section are bound on every platform level.
        FlowBindings.observeLiveData(tabbedContentViewModel.siteTheme, coroutineScope, new TabbedContentBackgroundAction(binding, null));
        FlowBindings.observeMediator(tabbedContentViewModel.mediator, coroutineScope, new TabbedContentSelectionAction(binding, this, null));
    }
}
