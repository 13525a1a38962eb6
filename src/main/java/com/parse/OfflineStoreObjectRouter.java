/*
 * Forwards a completed Task and two captured values to one of three static steps picked by kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineStoreObjectRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Takes kind explicitly. Kind 0 expects second to be a ParseObject, and kind 1 expects a
     * ParseSQLiteDatabase.
     */
    public OfflineStoreObjectRouter(OfflineStore first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 2. then() passes second before first, as afterOperationsApplied(object,
     * operations, task).
     */
    public OfflineStoreObjectRouter(ParseObject second, ParseOperationSet first) {
        this.kind = 2;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return OfflineStore.afterObjectUpdated((OfflineStore) first, (ParseObject) second, task);
            case 1: return OfflineStore.afterDatabaseOpened((OfflineStore) first, (ParseSQLiteDatabase) second, task);
            default: return ParseObject.afterOperationsApplied((ParseObject) second, (ParseOperationSet) first, task);
        }
    }
}
