/*
 * Routes a completed Task, with two captured values, to one of four static steps chosen by kind.
 * Each branch casts first and second to the types its step takes, so a mismatched pair fails only
 * when then() runs. kind is the first constructor parameter.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class InstallationUserTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public InstallationUserTaskRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        // Kinds 0 to 2 have their own cases. Any other value goes to the ParseUser step, which
        // needs first to be a ParseUser and second a ParseOperationSet.
        switch (kind) {
            case 0: return CachedCurrentInstallationController.afterInstallationSet((CachedCurrentInstallationController) first, (ParseInstallation) second, task);
            case 1: return OfflineStore.afterCaptureLoaded((Capture) first, (ParseSQLiteDatabase) second, task);
            case 2: return ParsePinningEventuallyQueue.afterConnectivityWait((ParsePinningEventuallyQueue) first, (TaskCompletionSource) second, task);
            default: return ParseUser.afterSignUpCompleted((ParseUser) first, (ParseOperationSet) second, task);
        }
    }
}
