/*
 * Continuation whose single constructor takes four objects and a kind code. Kind 0 reads them as
 * offline store, capture, object and database for OfflineStore.f0; any other kind reads them as
 * request, HTTP client, HTTP request and progress callback for ParseRequest.c. Either way the
 * incoming task is passed last.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.http.ParseHttpRequest;

public final class X_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public X_2(Object owner, Object source, Object target, Object extra, int kind) {
        this.a = kind;
        this.b = owner;
        this.c = source;
        this.d = target;
        this.e = extra;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.f0((OfflineStore) this.b, (Capture) this.c, (ParseObject) this.d, (ParseSQLiteDatabase) this.e, task);
            default:
                return ParseRequest.c((ParseRequest) this.b, (ParseHttpClient) this.c, (ParseHttpRequest) this.d, (ProgressCallback) this.e, task);
        }
    }
}
