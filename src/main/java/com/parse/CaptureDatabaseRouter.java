/*
 * Forwards a completed Task to one of four static steps chosen by kind, along with one captured
 * object cast to the type that step expects.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class CaptureDatabaseRouter implements Continuation {
    public final int kind;
    public final Object first;

    public CaptureDatabaseRouter(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return OfflineStore.afterCaptureRead((Capture) first, task);
            case 1: return ParseSQLiteDatabase.afterSuccessMarked((ParseSQLiteDatabase) first, task);
            // Here the captured value is itself a Task, separate from the task argument that
            // then() receives.
            case 2: return TaskQueue.afterQueueTaskAwaited((Task) first, task);
            default: return ParseFile.afterFileSaved((ParseFile) first, task);
        }
    }
}
