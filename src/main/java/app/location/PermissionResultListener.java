/*
 * Waits for a permission outcome. Either callback first clears the owner's pendingListener, then
 * completes the deferred: with false on success and with true on failure.
 */
package app.location;

import kotlinx.coroutines.CompletableDeferred;

import app.intent.ObserverState;

public final class PermissionResultListener implements ObserverState.Listener {
    public final PermissionState owner;
    public final CompletableDeferred continuation;

    public PermissionResultListener(PermissionState owner, CompletableDeferred continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess() {
        this.owner.pendingListener = null;
        Boolean result = false;
        this.continuation.complete(result);
    }

    @Override
    public final void onFailure() {
        this.owner.pendingListener = null;
        Boolean result = true;
        this.continuation.complete(result);
    }
}
