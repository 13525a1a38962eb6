/*
 * Routes a completed Task to one of three static steps, with three captured values cast per
 * branch. The fields are named first, second and fourth, and each branch passes them in that
 * order.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class CaptureTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object fourth;

    /**
     * kind is the third parameter, between second and fourth. Values other than 0 and 1 select the
     * ParseInstallation branch, where second must be a String.
     */
    public CaptureTaskRouter(Object first, Object second, int kind, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return OfflineStore.afterConstraintMatched((Capture) first, (OfflineQueryLogic.ConstraintMatcher) second, (ParseSQLiteDatabase) fourth, task);
            case 1: return OfflineStore.afterObjectStored((OfflineStore) first, (ParseObject) second, (ParseSQLiteDatabase) fourth, task);
            default: return ParseInstallation.afterTimeZoneUpdated((ParseInstallation) first, (String) second, (Task) fourth, task);
        }
    }
}
