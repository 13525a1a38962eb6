/*
 * Continuation binding one database to a kind code: kind 0 forwards the database and the incoming
 * task to OfflineStore.D, and every other kind forwards them to ParseSQLiteDatabase.b.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class U_2 implements Continuation {
    public final int a;
    public final ParseSQLiteDatabase b;

    public U_2(ParseSQLiteDatabase database, int kind) {
        this.a = kind;
        this.b = database;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.D(this.b, task);
            default:
                return ParseSQLiteDatabase.b(this.b, task);
        }
    }
}
