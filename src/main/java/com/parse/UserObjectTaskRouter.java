/*
 * Routes a completed Task with two captured values to one of four static steps chosen by kind. The
 * casts in then() fix the type each field must hold for each kind.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserObjectTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public UserObjectTaskRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 3. then() passes second, the ParseUser, ahead of first, the String.
     */
    public UserObjectTaskRouter(ParseUser second, String first) {
        this.kind = 3;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return CachedCurrentUserController.afterUserSaved((CachedCurrentUserController) first, (ParseUser) second, task);
            case 1: return OfflineStore.afterCaptureDeleted((Capture) first, (ParseSQLiteDatabase) second, task);
            case 2: {
                // Case 2 passes second, as an OfflineStore, before first.
                ParseObject first = (ParseObject) this.first;
                return ParseObject.afterObjectRegistered((OfflineStore) second, first, task);
            }
            default: return ParseUser.afterSessionTokenSet((ParseUser) second, (String) first, task);
        }
    }
}
