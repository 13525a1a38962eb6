/*
 * Forwards a completed Task and one captured value to one of four static steps chosen by kind.
 * Cases 0 to 2 treat the value as a ParseSQLiteDatabase, while every other kind treats it as a
 * JSONObject.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import org.json.JSONObject;

public final class JsonDatabaseRouter implements Continuation {
    public final int kind;
    public final Object first;

    public JsonDatabaseRouter(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return OfflineStore.afterDatabaseClosed((ParseSQLiteDatabase) first, task);
            case 1: return ParseSQLiteDatabase.afterDatabaseReady((ParseSQLiteDatabase) first, task);
            case 2: return ParseSQLiteDatabase.afterDatabaseReleased((ParseSQLiteDatabase) first, task);
            default: return OfflineStore.OfflineEncoder.afterJsonEncoded((JSONObject) first, task);
        }
    }
}
