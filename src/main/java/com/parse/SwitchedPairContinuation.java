/*
 * Carries two generic values and a selector; when the chain runs it, casts both to the pair of
 * types the chosen static handler expects and forwards them with the finished task. Eight handlers
 * are reachable, spread over the offline stores, the pinning queue, the SQLite wrapper, ParseUser
 * and ParseObject.
 */
package com.parse;

import android.database.sqlite.SQLiteOpenHelper;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class SwitchedPairContinuation implements Continuation {

    /**
     * Values 0 to 6 pick an explicit case; every other value, negatives included, reaches
     * ParseObject.A, which needs a String and a List.
     */
    public final int switchVal;

    public final Object first;

    public final Object second;

    public SwitchedPairContinuation(int switchVal, Object first, Object second) {
        this.switchVal = switchVal;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        switch (this.switchVal) {
            case 0:
                return OfflineObjectStore.a((OfflineObjectStore) first, (ParseObject) second, task);
            case 1:
                return OfflineStore.i0((String) first, (ParseSQLiteDatabase) second, task);
            case 2:
                return OfflineStore.w((OfflineStore) first, (ParseObject) second, task);
            case 3:
                return OfflineStore.N((OfflineStore) first, (ParseSQLiteDatabase) second, task);
            case 4:
                return ParsePinningEventuallyQueue.d((ParsePinningEventuallyQueue) first, (EventuallyPin) second, task);
            case 5:
                return ParseSQLiteDatabase.z((ParseSQLiteDatabase) first, (SQLiteOpenHelper) second, task);
            case 6:
                return ParseUser.a0((ParseUser) first, (ParseOperationSet) second, task);
            default:
                return ParseObject.A((String) first, (List) second, task);
        }
    }
}
