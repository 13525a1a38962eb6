/*
 * Runs AppLockUi.showLockoutDialog for the given authorities as a coroutine body, with label
 * recording how far it got. create binds a fresh instance to a new continuation, and invoke runs
 * it straight away, so every launch starts from label 0.
 */
package app.lock;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Shows the lockout dialog after too many failed challenges, then signs out of the locked authorities
public final class LockoutDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppLockUi owner;
    public final List<String> authorities;
    public int label;

    public LockoutDialogAction(AppLockUi owner, List<String> authorities, Continuation<? super LockoutDialogAction> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
        this.authorities = authorities;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LockoutDialogAction(owner, authorities, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LockoutDialogAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call: if showLockoutDialog suspends, the resume re-enters
                // invokeSuspend at case 1 instead of showing the dialog a second time.
                label = 1;
                Object shown = owner.showLockoutDialog(authorities, this);
                if (shown == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return shown;
                }
                break;
            case 1:
                // On resume, result carries the dialog call's outcome; a failure is rethrown here,
                // and any other value is ignored.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
