/*
 * Suspend lambda that shows or hides the whole toolbar container from the expanded-state flow.
 * create copies the instance and unboxes the new Boolean into visible. invokeSuspend then sets the
 * container's visibility in one step.
 */
package app.toolbar;

import android.view.View;

import app.databinding.ToolbarBinding;
import app.function.BiFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
@DebugMetadata(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$2", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final ToolbarBinding binding;

    public ToolbarVisibilityCoroutine(ToolbarBinding toolbarBinding, Continuation<? super ToolbarVisibilityCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ToolbarVisibilityCoroutine coroutine = new ToolbarVisibilityCoroutine(this.binding, (Continuation) continuation);
        // Unboxing throws NullPointerException on null, so the expanded-state flow must not emit
        // null.
        coroutine.visible = (Boolean) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean visible = this.visible;
        View toolbarContainer = binding.toolbarContainer;
        Intrinsics.checkNotNullExpressionValue(toolbarContainer, "toolbarContainer");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden toolbar also takes no layout space.
        toolbarContainer.setVisibility(visible ? 0 : 8);

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // The cast to boolean unboxes p0, so a null fails here before create is reached.
        return ((ToolbarVisibilityCoroutine) (Object) create((boolean) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
}
