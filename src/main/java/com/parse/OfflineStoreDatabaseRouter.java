/*
 * Holds an OfflineStore, a ParseObject and a ParseSQLiteDatabase, and passes them with the
 * completed Task to one of two OfflineStore steps. Which step runs depends only on which
 * constructor built the instance.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineStoreDatabaseRouter implements Continuation {
    public final int kind;
    public final OfflineStore store;
    public final ParseObject second;
    public final ParseSQLiteDatabase third;

    /**
     * The two overloads differ only in parameter order. (store, object, database) sets kind 0, so
     * then() calls afterObjectInserted.
     */
    public OfflineStoreDatabaseRouter(OfflineStore store, ParseObject second, ParseSQLiteDatabase third) {
        this.kind = 0;
        this.store = store;
        this.second = second;
        this.third = third;
    }

    /**
     * (store, database, object) sets kind 1. For example, new OfflineStoreDatabaseRouter(store,
     * db, obj) makes then() call afterObjectRemoved(store, obj, db, task).
     */
    public OfflineStoreDatabaseRouter(OfflineStore store, ParseSQLiteDatabase third, ParseObject second) {
        this.kind = 1;
        this.store = store;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: {
                ParseObject second = this.second;
                ParseSQLiteDatabase third = this.third;
                return OfflineStore.afterObjectInserted(store, second, third, task);
            }
            default: {
                ParseSQLiteDatabase third = this.third;
                ParseObject second = this.second;
                return OfflineStore.afterObjectRemoved(store, second, third, task);
            }
        }
    }
}
