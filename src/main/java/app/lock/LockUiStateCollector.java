/*
 * Runs for every LockState the lock store emits and acts only on Unlocked. Locked states pass
 * through with no effect. The weak fragment reference and the dialog field are shared with the
 * rest of AppLockUi, so each is read and cleared under the owner's monitor.
 */
package app.lock;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.Reference;

import app.biometric.BiometricChallenger;
import dialogs.DialogHelper;
import dialogs.ObscureScreenFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Tears down the lock screen, the biometric prompt and the dialog once the state becomes unlocked
@DebugMetadata(c = "welbemex.kurogo.applock.AppLockUi$1", f = "AppLockUi.kt", l = {}, m = "invokeSuspend")
public final class LockUiStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AppLockUi owner;

    public LockUiStateCollector(AppLockUi owner, Continuation<? super LockUiStateCollector> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A fresh instance per emission keeps each state value in its own state field.
        LockUiStateCollector collector = new LockUiStateCollector(owner, (Continuation) completion);
        collector.state = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LockUiStateCollector) (Object) this.create((LockStore.LockState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (state instanceof LockStore.LockState.Unlocked) {
            AppLockUi owner = this.owner;
            synchronized (owner) {
                // The fragment is held weakly (UiViewCallback sets it), so it may already be
                // collected. The reference is cleared whether or not a fragment was dismissed.
                Reference<ObscureScreenFragment> ref = owner.uiViewReference;
                if (ref != null) {
                    ObscureScreenFragment fragment = (ObscureScreenFragment) ref.get();
                    if (fragment != null) {
                        fragment.dismiss();
                    }
                }
                owner.uiViewReference = null;
            }
            ((BiometricChallenger) owner.biometricChallenger.getValue()).cancelChallenge();
            synchronized (owner) {
                AlertDialog dialog = owner.dialog;
                if (dialog != null) {
                    DialogHelper.dismiss(dialog);
                }
                // Clearing the field as well as dismissing the dialog lets later code see that no
                // dialog is open.
                owner.dialog = null;
            }
        }
        return Unit.INSTANCE;
    }
}
