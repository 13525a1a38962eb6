/*
 * Suspend lambda that pads the toolbar by each Insets value from the toolbar's insets flow. It
 * applies the left, top and right values and keeps the current bottom padding. create makes a
 * fresh copy that holds the emitted Insets, and invokeSuspend applies them in one step with no
 * suspension.
 */
package app.toolbar;

import android.view.View;

import androidx.core.graphics.Insets;

import app.databinding.ToolbarBinding;
import app.function.BiFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$1", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarPaddingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object paddingInsets;
    public final ToolbarBinding binding;

    public ToolbarPaddingCoroutine(ToolbarBinding toolbarBinding, Continuation<? super ToolbarPaddingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ToolbarPaddingCoroutine coroutine = new ToolbarPaddingCoroutine(this.binding, (Continuation) continuation);
        coroutine.paddingInsets = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Insets paddingInsets = (Insets) this.paddingInsets;
        View toolbar = binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        int top = paddingInsets.top;
        // Bottom padding is read back from the view, so insets never change it. Padding is
        // replaced, not added to, so repeated emissions do not build up: insets (0, 48, 0, 0)
        // always give top padding 48.
        toolbar.setPadding(paddingInsets.left, top, paddingInsets.right, toolbar.getPaddingBottom());

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Entry point the flow collector calls: cast the value, create a copy that holds it, then
        // run that copy at once.
        return ((ToolbarPaddingCoroutine) (Object) create((Insets) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
}
