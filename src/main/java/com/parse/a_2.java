/*
 * Continuation with one stored value: kind 0 casts it to a CacheQueryController command delegate
 * for c, and every other kind casts it to a List for OfflineStore.b, each call getting the
 * incoming task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class a_2 implements Continuation {
    public final int a;
    public final Object b;

    public a_2(Object value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return CacheQueryController.c((CacheQueryController.CommandDelegate) this.b, task);
            default:
                return OfflineStore.b((List) this.b, task);
        }
    }
}
