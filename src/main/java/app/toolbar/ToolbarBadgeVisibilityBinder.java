/*
 * Shows or hides the toolbar's test badge image from a stream of booleans. Each value goes to
 * invoke, which builds a fresh instance holding it through create and runs invokeSuspend at once,
 * since the body never suspends.
 */
package app.toolbar;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.databinding.ToolbarBinding;

import app.function.BiFunction;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$9", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarBadgeVisibilityBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the value copied in by create; each instance reads it once.
    public boolean visible;
    public final ToolbarBinding binding;

    public ToolbarBadgeVisibilityBinder(ToolbarBinding $this_bind, Continuation<? super ToolbarBadgeVisibilityBinder> completion) {
        super(2, (Continuation) completion);
        this.binding = $this_bind;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ToolbarBadgeVisibilityBinder cont = new ToolbarBadgeVisibilityBinder(binding, (Continuation) completion);
        cont.visible = ((Boolean) value).booleanValue();
        return (Continuation<Unit>) (Continuation) cont;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the incoming result holds a failure; invoke passes Unit, which is a success.
        ResultKt.throwOnFailure($result);
        int visibility;
        boolean z = this.visible;
        View view = binding.navbarTestBadgeImage;
        Intrinsics.checkNotNullExpressionValue(view, "navbarTestBadgeImage");
        // 0 and 8 are View.VISIBLE and View.GONE, so false removes the badge from layout instead
        // of leaving a blank space.
        if (z) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        view.setVisibility(visibility);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToolbarBadgeVisibilityBinder) (Object) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(
                Unit.INSTANCE);
    }
}
