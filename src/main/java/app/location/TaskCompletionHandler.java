/*
 * Task callback whose two untyped fields mean different things for each interface method. As a
 * continuation, owner is a PendingRequests table and key a string: then removes that key under the
 * table's lock and returns the task unchanged. As a completion listener, owner is a
 * LocationRequester and key a DeferredResult: onComplete clears the requester's pendingRequest and
 * completes the deferred, exceptionally with the task's exception on failure or with the unit
 * value on success.
 */
package app.location;

import concurrent.DeferredResult;

import core.UnitValue;

import intrinsics.NullChecks;

import requests.PendingRequests;

import tasks.PendingTask;
import tasks.TaskCompleteListener;
import tasks.TaskContinuation;

public final class TaskCompletionHandler implements TaskCompleteListener, TaskContinuation {
    public final Object owner, key;

    public TaskCompletionHandler(Object owner, Object key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public Object then(PendingTask task) {
        PendingRequests pendingRequests = (PendingRequests) this.owner;
        String str = (String) this.key;
        // The lock is the PendingRequests object itself, matching any other code that synchronizes
        // on it.
        synchronized (pendingRequests) {
            pendingRequests.requests.remove(str);
        }
        return task;
    }

    @Override
    public void onComplete(PendingTask locationSettingsResponseTask) {
        LocationRequester requester = (LocationRequester) this.owner;
        DeferredResult scope = (DeferredResult) this.key;
        NullChecks.checkParameter(locationSettingsResponseTask, "locationSettingsResponseTask");
        // pendingRequest is cleared in both branches before the deferred completes, so code
        // resumed by the deferred never sees the finished request as pending.
        if (!locationSettingsResponseTask.isSuccessful()) {
            requester.pendingRequest = null;
            Exception exception = locationSettingsResponseTask.getException();
            NullChecks.checkNotNull(exception);
            scope.completeExceptionally(exception);
            return;
        }
        requester.pendingRequest = null;
        scope.complete(UnitValue.INSTANCE);
    }
}
