/*
 * Continuation that captures three objects and a kind code, and when the awaited task finishes
 * passes them with that task to one of three static helpers. Slots b, c and d hold different types
 * per kind, so each constructor stores them where the matching branch casts them.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class S_2 implements Continuation {
    public final int a;
    public final Object d;
    public final Object c;
    public final Object b;

    public S_2(ParseObject object, ParseObject.State state, ParseOperationSet operationSet) {
        this.a = 2;
        this.d = object;
        this.c = state;
        this.b = operationSet;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineQueryLogic$6.a((OfflineQueryLogic.ConstraintMatcher) this.c, (ParseObject) this.d, (ParseSQLiteDatabase) this.b, task);
            case 1:
                return OfflineStore.n((OfflineStore) this.c, (String) this.d, (ParseSQLiteDatabase) this.b, task);
            default:
                return ParseObject.p((ParseObject) this.d, (ParseObject.State) this.c, (ParseOperationSet) this.b, task);
        }
    }

    /**
     * Any kind other than 0 or 1 reaches the default branch, which casts the slots as the first
     * constructor fills them.
     */
    public S_2(Object target, Object value, ParseSQLiteDatabase database, int kind) {
        this.a = kind;
        this.c = target;
        this.d = value;
        this.b = database;
    }
}
