/*
 * Continuation holding two objects and a kind code. Kind 0 passes a query state and a database to
 * OfflineStore.d, and any kind other than 0 or 1 passes a query and a completion source to
 * ParseQuery.b, always with the incoming task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class d0_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public d0_2(int kind, Object object1, Object object2) {
        this.a = kind;
        this.b = object1;
        this.c = object2;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.d((ParseQuery.State) this.b, (ParseSQLiteDatabase) this.c, task);
            case 1:
                // For kind 1 the string in c goes first and the list in b second, the reverse of
                // the field order.
                List names = (List) this.b;
                return ParseObject.z((String) this.c, names, task);
            default:
                return ParseQuery.b((ParseQuery) this.b, (TaskCompletionSource) this.c, task);
        }
    }
}
