/*
 * Carries a store, object, key and database and, when the chain runs it, forwards all four with
 * the finished task to one of two handlers that share that argument list.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class SwitchedStoreContinuation implements Continuation {

    public final int switchVal;

    public final OfflineStore store;

    public final ParseObject parseObject;

    public final String key;
    public final ParseSQLiteDatabase database;

    public SwitchedStoreContinuation(OfflineStore store,
                               ParseObject parseObject,
                               String key,
                               ParseSQLiteDatabase database,
                               int switchVal){
        this.switchVal = switchVal;

        this.store = store;
        this.parseObject = parseObject;
        this.key = key;
        this.database = database;
    }

    @Override
    public final Object then(Task task) {
        // 0 selects OfflineQueryLogic.j; any other value selects OfflineStore.e0.
        switch (switchVal) {
            case 0:
                return OfflineQueryLogic.j(store, parseObject, key, database, task);
            default:
                return OfflineStore.e0(store, parseObject, key, database, task);
        }
    }
}
