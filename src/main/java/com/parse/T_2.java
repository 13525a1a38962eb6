/*
 * Continuation that keeps three captured objects and a kind code, and on completion forwards them
 * with the incoming task to a query-matching, offline-store or file-controller helper. Fields d, c
 * and b hold different types per kind and are cast in then.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.io.File;

public final class T_2 implements Continuation {
    public final int a;
    public final Object d;
    public final Object b;
    public final Object c;

    /**
     * Fixed to kind 1, the offline-store branch.
     */
    public T_2(OfflineStore store, ParseSQLiteDatabase database, ParseObject object) {
        this.a = 1;
        this.d = store;
        this.b = database;
        this.c = object;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineQueryLogic$9.a((OfflineQueryLogic.ConstraintMatcher) this.d, (ParseObject) this.c, (ParseSQLiteDatabase) this.b, task);
            case 1:
                OfflineStore store = (OfflineStore) this.d;
                ParseSQLiteDatabase database = (ParseSQLiteDatabase) this.b;
                return OfflineStore.k0(store, (ParseObject) this.c, database, task);
            default:
                return ParseFileController.b((ParseFileController) this.d, (ParseFile.State) this.c, (File) this.b, task);
        }
    }

    /**
     * Kind 0 expects a matcher, an object and a database; any other kind except 1 expects a file
     * controller, a file state and a File in owner, value and extra.
     */
    public T_2(Object owner, Object value, int kind, Object extra) {
        this.a = kind;
        this.d = owner;
        this.c = value;
        this.b = extra;
    }
}
