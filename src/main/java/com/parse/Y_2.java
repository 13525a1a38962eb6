/*
 * Continuation forwarding to one of three OfflineStore helpers, each given the stored database and
 * the incoming task. The three-argument constructor fixes kind 2 with a capture and a string
 * array. The other constructor's first argument must be a String for kind 0 or an OfflineStore for
 * kind 1, with a Capture or a ParseObject second.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class Y_2 implements Continuation {
    public final int a;
    public final Object d;
    public final ParseSQLiteDatabase b;
    public final Object c;

    public Y_2(Capture capture, ParseSQLiteDatabase db, String[] each) {
        this.a = 2;
        this.d = capture;
        this.b = db;
        this.c = each;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.t((String) this.c, (Capture) this.d, this.b, task);
            case 1:
                return OfflineStore.c((OfflineStore) this.c, (ParseObject) this.d, this.b, task);
            default:
                return OfflineStore.B((Capture) this.d, this.b, (String[]) this.c, task);
        }
    }

    public Y_2(Object hash, Object cap, ParseSQLiteDatabase db, int kind) {
        this.a = kind;
        this.c = hash;
        this.d = cap;
        this.b = db;
    }
}
