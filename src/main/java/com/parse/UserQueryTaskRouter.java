/*
 * Dispatches a completed Task and two captured values to one of seven static steps by kind. The
 * general constructor takes kind first, and a typed constructor fixes kind 6 for the ParseUser
 * step.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.ArrayList;

public final class UserQueryTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public UserQueryTaskRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 6 is handled by the default branch, which also catches any value above 5 or below 0
     * from the general constructor. then() passes second, the ParseUser, before first, the Task.
     */
    public UserQueryTaskRouter(ParseUser second, Task first) {
        this.kind = 6;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return CachedCurrentUserController.afterUserPersisted((CachedCurrentUserController) first, (ParseUser) second, task);
            case 1: {
                String second = (String) this.second;
                // first is passed uncast, as Object, so any value is accepted here.
                return OfflineQueryLogic.afterKeyResolved(first, second, task);
            }
            case 2: return OfflineStore.afterDatabaseQueried((OfflineStore) first, (ParseSQLiteDatabase) second, task);
            case 3: return OfflineStore.afterObjectResolved((TaskCompletionSource) first, (ParseObject) second, task);
            case 4: return ParseObject.afterOperationsReverted((ParseObject) first, (ParseOperationSet) second, task);
            case 5: return ParseObject.afterObjectsSaved((ArrayList) first, (String) second, task);
            default: return ParseUser.afterUserTaskChained((ParseUser) second, (Task) first, task);
        }
    }
}
