/*
 * Coroutine body that runs the click action of the row that closes the user menu. Each call to
 * invoke builds a fresh copy through create, bound to the same CloseUserMenuViewModel. It then
 * runs that copy's invokeSuspend at once, which calls the view model's onClick. The body has no
 * suspension points, so a call finishes before invoke returns.
 */
package app.usermenu;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "welbemex.kurogo.toolbar.usermenu.CloseUserMenuViewModelBinder$bind$1",
    f = "CloseUserMenuViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class CloseUserMenuBindJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CloseUserMenuViewModel viewModel;

    public CloseUserMenuBindJob(
            CloseUserMenuViewModel viewModel, Continuation<? super CloseUserMenuBindJob> coroutine) {
        super(2, (Continuation) coroutine);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        // Rethrows the failure carried in the resumed result, if there is one, so onClick runs
        // only on a successful result.
        ResultKt.throwOnFailure(p);
        viewModel.onClick.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object p0, Continuation<?> coroutine) {
        return (Continuation<Unit>) (Continuation) new CloseUserMenuBindJob(viewModel, (Continuation) coroutine);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument is cast to Unit before create, so only Unit or null elements are
        // accepted; any other element throws ClassCastException.
        final CloseUserMenuBindJob job = (CloseUserMenuBindJob) (Object) create((Unit) p0, (Continuation) p1);
        return job.invokeSuspend(Unit.INSTANCE);
    }
}
