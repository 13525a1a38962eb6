/*
 * Continuation pairing two captured objects with a kind code and forwarding them, plus the
 * incoming task, to a static helper: kinds 0 and 1 go to OfflineStore, kind 2 to
 * ParsePinningEventuallyQueue, and any other kind to ParseObject.J with an ACL and a user. Callers
 * must pass first and second in the types that branch casts to.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class Z_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public Z_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.z((TaskCompletionSource) this.b, (String) this.c, task);
            case 1:
                return OfflineStore.j0((OfflineStore) this.b, (ParseObject) this.c, task);
            case 2:
                return ParsePinningEventuallyQueue.p((ParsePinningEventuallyQueue) this.b, (EventuallyPin) this.c, task);
            default:
                return ParseObject.J((ParseACL) this.b, (ParseUser) this.c, task);
        }
    }
}
