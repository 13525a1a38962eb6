/*
 * Carries three captured values and a selector; when the Task completes, it casts them to the
 * types one of four static steps expects and passes them on with the Task. The constructor takes
 * kind between second and third, so call sites list their arguments in that order.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

public final class MapTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MapTaskRouter(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object then(Task task) {
        // Any kind above 2 or below 0 selects the ParseUser branch, which reads second as a
        // ParseOperationSet and third as a String.
        switch (kind) {
            case 0: return OfflineStore.afterObjectsUnpinned((OfflineStore) first, (LinkedList) second, (ParseSQLiteDatabase) third, task);
            case 1: return OfflineStore.afterObjectEncoded((ParseObject) first, (JSONObject) second, (HashMap) third, task);
            case 2: return ParsePinningEventuallyQueue.afterOperationNotified((ParsePinningEventuallyQueue) first, (String) second, (TaskCompletionSource) third, task);
            default: return ParseUser.afterSessionSaved((ParseUser) first, (ParseOperationSet) second, (String) third, task);
        }
    }
}
