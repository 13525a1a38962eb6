/*
 * Continuation whose one stored value is cast by kind: 0 to a command delegate for
 * CacheQueryController.a, 1 to a database callable for OfflineStore.o, 2 to a ParseSQLiteDatabase
 * for its w, and any other value to a Capture for ParseAnalytics.a. The incoming task goes along
 * each time.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class b_2 implements Continuation {
    public final int a;
    public final Object b;

    public b_2(Object value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return CacheQueryController.a((CacheQueryController.CommandDelegate) this.b, task);
            case 1:
                return OfflineStore.o((OfflineStore.SQLiteDatabaseCallable) this.b, task);
            case 2:
                return ParseSQLiteDatabase.w((ParseSQLiteDatabase) this.b, task);
            default:
                return ParseAnalytics.a((Capture) this.b, task);
        }
    }
}
