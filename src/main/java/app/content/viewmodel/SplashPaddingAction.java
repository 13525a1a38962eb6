/*
 * Sets the splash root's bottom padding from each Insets value, as a two-argument Kotlin suspend
 * lambda. invoke copies the instance through create with the new insets, then runs invokeSuspend
 * on the copy once, which sets the padding and returns without suspending.
 */
package app.content.viewmodel;

import androidx.core.graphics.Insets;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.view.View;

import app.databinding.SplashViewModelBinding;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.SplashViewModelBinder$bind$1", f = "SplashViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class SplashPaddingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the Insets passed to create; it stays null on an instance built only by the
    // constructor.
    public Object paddingAction;
    public final SplashViewModelBinding binding;

    public SplashPaddingAction(SplashViewModelBinding splashBinding, Continuation<? super SplashPaddingAction> continuation) {
        super(2, (Continuation) continuation);
        this.binding = splashBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SplashPaddingAction splashPaddingAction = new SplashPaddingAction(binding, (Continuation) continuation);
        splashPaddingAction.paddingAction = obj;
        return (Continuation<Unit>) (Continuation) splashPaddingAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Insets newValue = (Insets) paddingAction;
        View root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Left, top and right padding are kept and bottom is replaced rather than added to, so
        // repeated emissions never pile up: padding (0, 10, 0, 0) with a bottom inset of 48
        // becomes (0, 10, 0, 48).
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), newValue.bottom);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object paddingAction, Object continuation) {
        return ((SplashPaddingAction) (Object) create((Insets) paddingAction, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
