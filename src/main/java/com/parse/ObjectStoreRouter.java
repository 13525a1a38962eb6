/*
 * Forwards a completed Task plus one captured value to one of seven static steps chosen by kind.
 * The value's expected type changes per case, from EventuallyPin through String to ParseObject,
 * and it is checked only by the casts when then() runs.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ObjectStoreRouter implements Continuation {
    public final int kind;
    public final Object first;

    public ObjectStoreRouter(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return EventuallyPin.afterPinSaved((EventuallyPin) first, task);
            case 1: return OfflineObjectStore.afterStoreCleared((OfflineObjectStore) first, task);
            case 2: return OfflineStore.afterTransactionCommitted((ParseSQLiteDatabase) first, task);
            // Case 3 casts first to String. A null first still casts successfully and is passed on
            // as null.
            case 3: return OfflineStore.afterNameQueried((String) first, task);
            case 4: return ParsePinningEventuallyQueue.afterPendingCounted((ParsePinningEventuallyQueue) first, task);
            case 5: return ParseInstallation.afterInstallationUpdated((ParseInstallation) first, task);
            default: return ParseObject.afterObjectRefreshed((ParseObject) first, task);
        }
    }
}
