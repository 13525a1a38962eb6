/*
 * Dispatches a completed Task with two captured values to one of six static steps chosen by kind,
 * which the constructor takes first. Each case casts first and second to the types its step needs.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class StoreTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public StoreTaskRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return CachedCurrentUserController.afterUserMatched((CachedCurrentUserController) first, (ParseUser) second, task);
            case 1: return OfflineObjectStore.afterStoresMigrated((ParseObjectStore) first, (ParseObjectStore) second, task);
            // For kind 2, first is a String and second is the database. Kinds 2, 3 and 4 all
            // expect second to be a ParseSQLiteDatabase.
            case 2: return OfflineStore.afterUuidQueried((String) first, (ParseSQLiteDatabase) second, task);
            case 3: return OfflineStore.afterDatabaseCleared((OfflineStore) first, (ParseSQLiteDatabase) second, task);
            case 4: return OfflineStore.afterCallableRun((OfflineStore.SQLiteDatabaseCallable) first, (ParseSQLiteDatabase) second, task);
            default: return ParsePinningEventuallyQueue.afterOperationPopped((ParsePinningEventuallyQueue) first, (String) second, task);
        }
    }
}
