package app.toolbar;

import android.view.View;

import runtime.Results;
import runtime.Unit;

import continuations.Continuation;

import intrinsics.Checks;

import coroutines.CoroutineBase;
import coroutines.CoroutineMetadata;

import bindings.ToolbarBinding;

import app.function.BiFunction;

/**
 * Shows or hides the navbar test badge image to follow each emitted boolean.
 */
@CoroutineMetadata(className = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$9", fileName = "ToolbarViewModelBinder.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class ToolbarBadgeVisibilityBinder extends CoroutineBase implements BiFunction {
    public boolean visible;
    public final ToolbarBinding binding;

    public ToolbarBadgeVisibilityBinder(ToolbarBinding $this_bind, Continuation<? super ToolbarBadgeVisibilityBinder> completion) {
        super(2, completion);
        this.binding = $this_bind;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ToolbarBadgeVisibilityBinder cont = new ToolbarBadgeVisibilityBinder(binding, (Continuation) completion);
        // The value is unboxed here, so a null emission fails with a NullPointerException instead
        // of reaching the view.
        cont.visible = ((Boolean) value).booleanValue();
        return cont;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Results.throwOnFailure($result);
        int visibility;
        boolean z = this.visible;
        View view = binding.testBadgeImage;
        Checks.checkNotNullExpressionValue(view, "navbarTestBadgeImage");
        // The value 0 is View.VISIBLE and 8 is View.GONE. GONE also removes the badge from layout,
        // so it takes no space while hidden.
        if (z) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        view.setVisibility(visibility);
        return Unit.INSTANCE;
    }

    // Each Boolean gets a new instance, which is run at once with a Unit result.
    @Override
    public final Object combine(Object obj, Object obj2) {
        return ((ToolbarBadgeVisibilityBinder) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(
                Unit.INSTANCE);
    }
}
