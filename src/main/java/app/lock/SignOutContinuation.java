/*
 * Keeps the resume state of AppLockUi.signOutAsync across a suspension: the value it resumed with
 * and its label.
 */
package app.lock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation of AppLockUi.signOutAsync
@DebugMetadata(c = "welbemex.kurogo.applock.AppLockUi", f = "AppLockUi.kt", l = 244, m = "signOutAsync")
public final class SignOutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppLockUi owner;

    public SignOutContinuation(AppLockUi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit of label is set before signOutAsync is called again, so that method takes
        // this object as its own frame and continues from the saved label.
        label |= Integer.MIN_VALUE;
        return AppLockUi.signOutAsync(owner, null, this);
    }
}
