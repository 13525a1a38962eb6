/*
 * Binds the splash layout: window insets of the root keep its bottom padding in step through
 * SplashPaddingAction, and the background view's drawable is started if it is an animation. The
 * view model carries no data, so nothing else is read from it.
 */
package app.content.viewmodel;

import app.ui.binding.ViewInsets;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;

import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.CoroutineScope;
import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.databinding.SplashViewModelBinding;

public final class SplashViewModelBinder implements ViewBinder {
    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        SplashViewModelBinding splashBinding = (SplashViewModelBinding) viewBinding;
        SplashViewModel splashViewModel = (SplashViewModel) viewModel;
        // The casts above run first, so a wrong binding or view model type fails with a
        // ClassCastException before these checks.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(splashBinding, "binding");
        Intrinsics.checkNotNullParameter(splashViewModel, "viewModel");
        ConstraintLayout root = splashBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        FlowBindings.collectFlow(ViewInsets.insets(root), coroutineScope, new SplashPaddingAction(splashBinding, null));
        Drawable background = splashBinding.backgroundView.getBackground();
        // Any other drawable, or none, leaves the background as it is; an AnimationDrawable is
        // started once per bind call and is not stopped here.
        AnimationDrawable animationDrawable = background instanceof AnimationDrawable ? (AnimationDrawable) background : null;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
