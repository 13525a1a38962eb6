/*
 * Receives the obscuring fragment once it exists, records it in the owner as a weak reference, and
 * resumes the waiting coroutine with that fragment as a successful result.
 */
package app.lock;

import java.lang.ref.WeakReference;

import dialogs.ObscureScreenFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UiViewCallback implements Function1 {
    public final AppLockUi owner;
    public final Continuation continuation;

    public UiViewCallback(AppLockUi owner, Continuation continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        ObscureScreenFragment fragment = (ObscureScreenFragment) obj;
        Intrinsics.checkNotNullParameter(fragment, "it");
        // A weak reference lets the fragment be collected once it is gone; LockUiStateCollector
        // dismisses it through this reference on unlock.
        WeakReference<ObscureScreenFragment> ref = new WeakReference<>(fragment);
        this.owner.uiViewReference = ref;
        // The owner's field is set before resuming, so code running after the resume already sees
        // the reference.
        this.continuation.resumeWith(fragment);
        return Unit.INSTANCE;
    }
}
