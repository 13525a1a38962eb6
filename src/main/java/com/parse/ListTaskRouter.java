/*
 * Routes a completed Task with two captured values to one of six static steps in five classes,
 * chosen by kind. Each case casts first and second to what its step expects, so a value stored
 * under the wrong kind fails with ClassCastException only when then() runs.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class ListTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListTaskRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        // Kinds 0 through 4 match their own cases. Kind 5 and any other value reach
        // ParseUser.afterSaveCompleted.
        switch (kind) {
            case 0: return CachedCurrentInstallationController.afterInstallationFetched((CachedCurrentInstallationController) first, (ParseInstallation) second, task);
            case 1: return OfflineStore.afterListCollected((List) first, (Capture) second, task);
            case 2: return OfflineStore.afterObjectFetched((OfflineStore) first, (ParseObject) second, task);
            case 3: return ParseCommandCache.afterCommandRun((ParseRESTCommand) first, (TaskCompletionSource) second, task);
            case 4: return ParseObject.afterOperationsSaved((ParseObject) first, (ParseOperationSet) second, task);
            default: return ParseUser.afterSaveCompleted((ParseUser) first, (ParseOperationSet) second, task);
        }
    }
}
