/*
 * Holds an OfflineStore and a ParseObject and passes them with the completed Task to one of two
 * static steps. Which step runs is set by constructor parameter order, not by an argument.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class OfflineStoreObjectRouterB implements Continuation {
    public final int kind;
    public final OfflineStore store;
    public final ParseObject second;

    public OfflineStoreObjectRouterB(OfflineStore store, ParseObject second) {
        this.kind = 0;
        this.store = store;
        this.second = second;
    }

    /**
     * (object, store) sets kind 1, which routes to ParseObject.afterObjectReleased.
     */
    public OfflineStoreObjectRouterB(ParseObject second, OfflineStore store) {
        this.kind = 1;
        this.second = second;
        this.store = store;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return OfflineStore.afterObjectDeleted(store, second, task);
            default: {
                ParseObject second = this.second;
                return ParseObject.afterObjectReleased(store, second, task);
            }
        }
    }
}
