/*
 * Holds a ParseUser and, on completion, passes it with the Task to
 * CachedCurrentUserController.afterUserLoaded for kind 0, or to ParseUser.afterUserSynchronized
 * for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserContinuation implements Continuation {
    public final int kind;
    public final ParseUser first;

    public UserContinuation(ParseUser first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return CachedCurrentUserController.afterUserLoaded(first, task);
            default: return ParseUser.afterUserSynchronized(first, task);
        }
    }
}
