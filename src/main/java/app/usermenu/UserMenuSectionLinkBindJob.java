/*
 * Coroutine body for a menu link row's click. Each call to invoke makes a fresh copy through
 * create, bound to the same UserMenuSectionLinkViewModel, and runs that copy's invokeSuspend at
 * once. That calls the view model's onClick, a UserMenuItemCallback. With no suspension points, a
 * call completes before invoke returns.
 */
package app.usermenu;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "welbemex.kurogo.toolbar.usermenu.UserMenuSectionLinkViewModelBinder$bind$2",
    f = "UserMenuSectionLinkViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class UserMenuSectionLinkBindJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserMenuSectionLinkViewModel viewModel;

    public UserMenuSectionLinkBindJob(
            UserMenuSectionLinkViewModel viewModel, Continuation<? super UserMenuSectionLinkBindJob> coroutine) {
        super(2, (Continuation) coroutine);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        // Rethrows the failure carried in the resumed result, if there is one, so onClick runs
        // only on success.
        ResultKt.throwOnFailure(p);
        viewModel.onClick.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object p0, Continuation<?> coroutine) {
        return (Continuation<Unit>) (Continuation) new UserMenuSectionLinkBindJob(viewModel, (Continuation) coroutine);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The element must be Unit or null, since it is cast to Unit before create; anything else
        // throws ClassCastException.
        final UserMenuSectionLinkBindJob job = (UserMenuSectionLinkBindJob) (Object) create((Unit) p0, (Continuation) p1);
        return job.invokeSuspend(Unit.INSTANCE);
    }
}
