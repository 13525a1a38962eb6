/*
 * Mirrors a collapsed flag onto the toolbar view model's expanded state. create unboxes each
 * incoming Boolean into collapsed on a fresh copy that shares the captured view model, and
 * invokeSuspend writes the negation of that flag.
 */
package app.content;

import app.toolbar.ToolbarViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.Modo4ContentInitializer$setToolbarVisibility$1", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class ToolbarVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolbarViewModel $presenter;
    public boolean collapsed;

    public ToolbarVisibilityCoroutine(ToolbarViewModel toolbarViewModel, Continuation<? super ToolbarVisibilityCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$presenter = toolbarViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ToolbarVisibilityCoroutine toolbarVisibilityCoroutine = new ToolbarVisibilityCoroutine(this.$presenter, (Continuation) continuation);
        // Unboxing here means a null argument throws NullPointerException before any state is
        // written.
        toolbarVisibilityCoroutine.collapsed = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) toolbarVisibilityCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToolbarVisibilityCoroutine) (Object) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The flag is negated because the view model tracks expansion: collapsed=true stores false
        // and collapsed=false stores true.
        this.$presenter.expandedState.setValue(Boolean.valueOf(!this.collapsed));
        return Unit.INSTANCE;
    }
}
