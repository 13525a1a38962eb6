/*
 * Keeps an OfflineStore and a ParseObject and, when the Task completes, passes them to one of two
 * static steps. Parameter order in the constructor picks the step.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineStoreObjectContinuation implements Continuation {
    public final int kind;
    public final OfflineStore store;
    public final ParseObject second;

    /**
     * (store, object) gives kind 0 and OfflineStore.afterObjectSaved; (object, store) gives kind 1
     * and ParseObject.afterObjectUnpinned.
     */
    public OfflineStoreObjectContinuation(OfflineStore store, ParseObject second) {
        this.kind = 0;
        this.store = store;
        this.second = second;
    }

    public OfflineStoreObjectContinuation(ParseObject second, OfflineStore store) {
        this.kind = 1;
        this.second = second;
        this.store = store;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return OfflineStore.afterObjectSaved(store, second, task);
            default: {
                ParseObject second = this.second;
                return ParseObject.afterObjectUnpinned(store, second, task);
            }
        }
    }
}
