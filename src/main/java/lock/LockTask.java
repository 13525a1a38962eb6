/*
 * Runs AppLockUi.signOutAsync for the owner and authorities as a coroutine body, stepping through
 * label. Label 0 starts the sign-out and returns the suspended marker if it has to wait. Label 1
 * is the resume after that wait and only checks the result for failure. create makes a fresh
 * instance for each run, so every launch starts at 0 with the same owner and authorities.
 */
package lock;

import app.lock.AppLockUi;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Signs out of the locked authorities from the app-lock retry/logout dialog
public final class LockTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppLockUi owner;
    public final List<String> authorities;
    public int label;

    public LockTask(AppLockUi owner, List<String> authorities, Continuation<? super LockTask> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
        this.authorities = authorities;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LockTask(owner, authorities, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LockTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume lands in case 1 rather than signing out a
                // second time.
                label = 1;
                Object signedOut = AppLockUi.signOutAsync(owner, authorities, this);
                if (signedOut == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return signedOut;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the body was resumed without being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
