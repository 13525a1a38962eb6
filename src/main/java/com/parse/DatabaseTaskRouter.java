/*
 * Holds one ParseSQLiteDatabase and forwards it with the completed Task to one of two OfflineStore
 * steps. Kind 0 selects afterTransactionBegun, and any other value selects afterTransactionEnded.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseTaskRouter implements Continuation {
    public final int kind;
    public final ParseSQLiteDatabase first;

    public DatabaseTaskRouter(ParseSQLiteDatabase first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return OfflineStore.afterTransactionBegun(first, task);
            default: return OfflineStore.afterTransactionEnded(first, task);
        }
    }
}
