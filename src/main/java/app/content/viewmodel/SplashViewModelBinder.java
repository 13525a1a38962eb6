package app.content.viewmodel;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;

import D0.ViewBinding;
import K4.CoroutineScope;
import binders.FlowBindings;
import binders.ViewBinder;
import databinding.SplashBinding;

/**
 * Binds the splash layout: keeps its bottom padding in step with the root insets and starts any
 * frame animation.
 */
public final class SplashViewModelBinder implements ViewBinder {
    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        SplashBinding splashBinding = (SplashBinding) viewBinding;
        SplashViewModel splashViewModel = (SplashViewModel) viewModel;
        A4.m_2.e(coroutineScope, "coroutineScope");
        A4.m_2.e(splashBinding, "binding");
        A4.m_2.e(splashViewModel, "viewModel");
        ConstraintLayout root = splashBinding.rootView;
        A4.m_2.d(root, "getRoot(...)");
        FlowBindings.collectFlow(K4.H_2.o(root), coroutineScope, new SplashPaddingAction(splashBinding, null));
        Drawable background = splashBinding.backgroundView.getBackground();
        // The background may be any drawable; only an animation drawable is started, and others
        // are left as they are.
        AnimationDrawable animationDrawable = background instanceof AnimationDrawable ? (AnimationDrawable) background : null;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public final G6.a_2 c() {
        return H6.a_2.a_3.a();
    }
}
