package app.content.viewmodel;

import androidx.lifecycle.ViewModel;

import D0.ViewBinding;
import K4.CoroutineScope;
import binders.NavigationState;
import binders.Navigator;
import binders.ViewBinder;
import databinding.ContentStackBinding;

/**
 * Binds the content stack; the navigator and navigation state are each resolved lazily on first
 * use.
 */
public final class ContentStackViewModelBinder implements ViewBinder {
    public final Object navigatorLazy;
    public final Object stateLazy;

    public ContentStackViewModelBinder() {
        // Looks the navigator up in the component's own scope, or else in the global root scope.
        final class NavigatorLookup extends A4.n_2 implements z4.a_2 {
            public NavigatorLookup() {
                super(0);
            }

            @Override
            public final Object b() {
                ContentStackViewModelBinder owner = ContentStackViewModelBinder.this;
                return ((Object) owner instanceof H6.b_2 ? ((H6.b_2) (Object) owner).a() : H6.a_2.a_3.a().a.b)
                        .a(A4.v_2.a(Navigator.class), null);
            }
        }
        this.navigatorLazy = K4.H_2.n(new NavigatorLookup());
        // Second lazy lookup with the same scope fallback as the navigator, here for the
        // navigation state.
        final class StateLookup extends A4.n_2 implements z4.a_2 {
            public StateLookup() {
                super(0);
            }

            @Override
            public final Object b() {
                ContentStackViewModelBinder owner = ContentStackViewModelBinder.this;
                return ((Object) owner instanceof H6.b_2 ? ((H6.b_2) (Object) owner).a() : H6.a_2.a_3.a().a.b)
                        .a(A4.v_2.a(NavigationState.class), null);
            }
        }
        this.stateLazy = K4.H_2.n(new StateLookup());
    }

    @Override
    public final G6.a_2 c() {
        return H6.a_2.a_3.a();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        ContentStackBinding binding = (ContentStackBinding) viewBinding;
        ContentStackViewModel contentStackViewModel = (ContentStackViewModel) viewModel;
        A4.m_2.e(coroutineScope, "coroutineScope");
        A4.m_2.e(binding, "binding");
        A4.m_2.e(contentStackViewModel, "viewModel");
        // All binding work runs in one coroutine launched in the given scope, so it ends when that
        // scope is cancelled.
        K4.b0_2.b(coroutineScope, null, null, new ContentStackBindAction(contentStackViewModel, this, binding, null), 3);
    }
}
