/*
 * Continuation that binds an offline store, a value and a database, then forwards them with the
 * incoming task to OfflineStore. Kind 0 casts the value to a ParseObject for s; every other kind
 * casts it to a List for P.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class W_2 implements Continuation {
    public final int a;
    public final OfflineStore b;
    public final Object d;
    public final ParseSQLiteDatabase c;

    public W_2(OfflineStore store, Object value, ParseSQLiteDatabase parseSQLiteDatabase, int kind) {
        this.a = kind;
        this.b = store;
        this.d = value;
        this.c = parseSQLiteDatabase;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.s(this.b, (ParseObject) this.d, this.c, task);
            default:
                return OfflineStore.P(this.b, (List) this.d, this.c, task);
        }
    }
}
