/*
 * Continuation with two shapes chosen by constructor. The first, kind 0, stores a queue, a pin and
 * a string for ParsePinningEventuallyQueue.j; the second, kind 1, stores a database, a string and
 * a string array for ParseSQLiteDatabase.j. Fields c and d change type between the two, which is
 * why then casts them per branch.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class X0_2 implements Continuation {
    public final int a;
    public final Object c;
    public final Object d;
    public final String b;

    public X0_2(ParsePinningEventuallyQueue pinningEventuallyQueue, EventuallyPin pin, String str) {
        this.a = 0;
        this.c = pinningEventuallyQueue;
        this.d = pin;
        this.b = str;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParsePinningEventuallyQueue.j((ParsePinningEventuallyQueue) this.c, (EventuallyPin) this.d, this.b, task);
            default:
                ParseSQLiteDatabase target = (ParseSQLiteDatabase) this.c;
                String[] argument = (String[]) this.d;
                return ParseSQLiteDatabase.j(target, this.b, argument, task);
        }
    }

    /**
     * b keeps the string and d the array, the order the default branch passes them in.
     */
    public X0_2(ParseSQLiteDatabase db, String sql, String[] binds) {
        this.a = 1;
        this.c = db;
        this.b = sql;
        this.d = binds;
    }
}
