/*
 * Pairs an OfflineStore with either a LinkedList or a ParseObject, both kept in the same field,
 * and forwards them to one of two static steps once the Task completes. Constructor parameter
 * order selects the step, and with it the type list holds.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.LinkedList;

public final class OfflineStoreListContinuation2 implements Continuation {
    public final int kind;
    public final OfflineStore store;
    public final Object list;

    public OfflineStoreListContinuation2(OfflineStore store, LinkedList list) {
        this.kind = 0;
        this.store = store;
        this.list = list;
    }

    public OfflineStoreListContinuation2(ParseObject list, OfflineStore store) {
        this.kind = 1;
        this.list = list;
        this.store = store;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: {
                // The cast holds because kind 0 is set only by the LinkedList constructor.
                LinkedList list = (LinkedList) this.list;
                return OfflineStore.afterObjectListProcessed(store, list, task);
            }
            default: {
                ParseObject list = (ParseObject) this.list;
                return ParseObject.afterObjectPinned(store, list, task);
            }
        }
    }
}
