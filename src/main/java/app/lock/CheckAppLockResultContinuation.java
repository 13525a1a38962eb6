/*
 * Holds the suspended state of AppLockUi.checkAppLockResult between resumptions: the saved stage,
 * the value it resumed with and its resume label.
 */
package app.lock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation of AppLockUi.checkAppLockResult
@DebugMetadata(c = "welbemex.kurogo.applock.AppLockUi", f = "AppLockUi.kt", l = {123, 125}, m = "checkAppLockResult")
public final class CheckAppLockResultContinuation extends ContinuationImpl {
    public AppLockUi.Stage lastStage;
    public Object result;
    public int label;
    public final AppLockUi owner;

    public CheckAppLockResultContinuation(AppLockUi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit of label before re-entering checkAppLockResult lets that method
        // recognize this object as its own frame and continue from the saved label.
        label |= Integer.MIN_VALUE;
        return AppLockUi.checkAppLockResult(owner, null, this);
    }
}
