/*
 * Dispatches a completed Task, together with two captured values, to one of six static steps, each
 * on a different class. kind is given first to the constructor; it picks the step and decides what
 * first and second must hold for the casts in then() to succeed.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.ArrayList;

public final class MixedTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public MixedTaskRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return CachedCurrentInstallationController.afterInstallationStored((CachedCurrentInstallationController) first, (ParseInstallation) second, task);
            case 1: return CachedCurrentUserController.afterUserSet((CachedCurrentUserController) first, (ParseUser) second, task);
            case 2: return NetworkUserController.afterUserCommandRun((NetworkUserController) first, (ParseRESTUserCommand) second, task);
            case 3: return OfflineQueryLogic.SubQueryMatcher.afterSubQueryMatched((OfflineQueryLogic.SubQueryMatcher) first, (ParseObject) second, task);
            case 4: return OfflineStore.afterCaptureQueried((Capture) first, (ParseSQLiteDatabase) second, task);
            // Every kind other than 0 to 4 lands here, with first as an ArrayList and second as a
            // Task separate from the one then() receives.
            default: return ParseObject.afterTasksCollected((ArrayList) first, (Task) second, task);
        }
    }
}
