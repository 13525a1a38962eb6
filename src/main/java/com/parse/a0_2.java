/*
 * Continuation holding one target and a string: kind 0 treats the target as an OfflineStore for
 * d0, and any other kind as a ParseObject for C, each called with the string and the incoming
 * task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class a0_2 implements Continuation {
    public final int a;
    public final Object c;
    public final String b;

    public a0_2(Object target, String str, int kind) {
        this.a = kind;
        this.c = target;
        this.b = str;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.d0((OfflineStore) this.c, this.b, task);
            default:
                return ParseObject.C((ParseObject) this.c, this.b, task);
        }
    }
}
