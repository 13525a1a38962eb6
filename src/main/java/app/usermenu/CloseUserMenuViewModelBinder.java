/*
 * Binds a CloseUserMenuViewModel to its ClosePresenterBinding. The title becomes the root view's
 * content description, and clicks on the root view are handed to FlowBindings.collectIn together
 * with a CloseUserMenuBindJob that calls the view model's onClick.
 */
package app.usermenu;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.databinding.ClosePresenterBinding;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class CloseUserMenuViewModelBinder implements ViewBinder {
    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        // The casts come before the null checks, so a binding or view model of the wrong type
        // fails with ClassCastException first.
        ClosePresenterBinding binding = (ClosePresenterBinding)viewBinding;
        CloseUserMenuViewModel viewModel2 = (CloseUserMenuViewModel)viewModel;

        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModel2, "viewModel");

        binding.rootView.setContentDescription(viewModel2.title);

        // The job is built with a null continuation; each invoke of it makes its own running copy
        // through create.
        FlowBindings.collectIn(FlowBindings.clicks(binding.rootView), coroutineScope, new CloseUserMenuBindJob(viewModel2, null));
    }
}
