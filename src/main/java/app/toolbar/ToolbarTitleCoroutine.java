/*
 * Suspend lambda that sets the toolbar title from each string the display-title flow emits. create
 * copies the instance with the new string in title, and invokeSuspend writes it to the toolbar
 * with no suspension.
 */
package app.toolbar;

import app.databinding.ToolbarBinding;
import app.function.BiFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$3", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object title;
    public final ToolbarBinding binding;

    public ToolbarTitleCoroutine(ToolbarBinding toolbarBinding, Continuation<? super ToolbarTitleCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ToolbarTitleCoroutine coroutine = new ToolbarTitleCoroutine(this.binding, (Continuation) continuation);
        coroutine.title = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The cast accepts null, and null goes to setTitle unchanged.
        String title = (String) this.title;
        binding.toolbar.setTitle(title);

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // The collector calls this: it makes a copy for the value and runs it at once, so the
        // binder's own instance never has title set.
        return ((ToolbarTitleCoroutine) (Object) create((String) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
}
