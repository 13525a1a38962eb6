/*
 * A suspend lambda written as a class. invoke makes a fresh instance through create and runs its
 * invokeSuspend, a two-state machine: state 0 starts PresentUserMenu and returns the suspend
 * marker if that call suspends. The coroutine later resumes in state 1, which only rethrows a
 * failure before finishing with Unit.
 */
package app.usermenu;

import api.sequencer.MenuFooter;
import api.sequencer.UserMenuApiResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows the user menu (PresentUserMenu) for the toolbar's user-menu button; the job ends when the
 * popup is dismissed.
 */
public final class UserMenuShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserMenuComponent component;
    public final MenuFooter footer;
    public final UserMenuApiResponse userMenu;
    /**
     * label holds the state. It is set to 1 before the call, so a resume lands in case 1, and any
     * other value throws.
     */
    public int label;

    public UserMenuShowJob(UserMenuComponent component, MenuFooter footer, UserMenuApiResponse userMenu, Continuation<? super UserMenuShowJob> continuation) {
        super(2, (Continuation) continuation);
        this.component = component;
        this.footer = footer;
        this.userMenu = userMenu;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured fields into a new instance tied to the given completion, so each
        // launch runs with its own label.
        return (Continuation<Unit>) (Continuation) new UserMenuShowJob(component, footer, userMenu, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UserMenuShowJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                // Rethrows if the coroutine was started with a failure result.
                ResultKt.throwOnFailure(result);
                label = 1;
                Object shown = new PresentUserMenu(component, footer, userMenu).invoke(this);
                if (shown == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return shown;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
