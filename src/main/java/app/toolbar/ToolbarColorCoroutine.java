/*
 * Suspend lambda that applies a TopNavigationBarTheme to the toolbar by setting its background
 * colour and title text colour. The binder hands one instance to a flow collector. For each
 * emitted theme, create makes a fresh copy that holds the theme in colors, and invokeSuspend reads
 * it back. There is no suspension point, so each run finishes in one step.
 */
package app.toolbar;

import app.databinding.ToolbarBinding;
import app.theme.TopNavigationBarTheme;

import androidx.appcompat.widget.Toolbar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
@DebugMetadata(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$4", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarColorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object colors;
    public final ToolbarBinding binding;

    public ToolbarColorCoroutine(ToolbarBinding toolbarBinding, Continuation<? super ToolbarColorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ToolbarColorCoroutine coroutine = new ToolbarColorCoroutine(this.binding, (Continuation) continuation);
        coroutine.colors = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A value that is not a TopNavigationBarTheme throws ClassCastException here; the binder
        // filters out nulls before they arrive.
        TopNavigationBarTheme colors = (TopNavigationBarTheme) this.colors;
        Toolbar toolbar = binding.toolbar;
        toolbar.setBackgroundColor(colors.backgroundColor);
        toolbar.setTitleTextColor(colors.titleTextColor);

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Builds the per-value copy and runs it at once with a dummy result, so the instance the
        // binder made never has colors set.
        return ((ToolbarColorCoroutine) (Object) create((TopNavigationBarTheme) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
}
