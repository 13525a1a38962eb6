/*
 * Routes a completed Task with three captured values to one of four static steps in four classes,
 * selected by kind. The general constructor takes kind between second and third, and a second
 * constructor fixes kind 2 and takes typed arguments for that step.
 */
package com.parse;

import android.content.ContentValues;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class QueryCommandTaskRouter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public QueryCommandTaskRouter(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 2, whose case casts third to ParseSQLiteDatabase, first to String and second to
     * ContentValues. These match the types this constructor accepts.
     */
    public QueryCommandTaskRouter(ParseSQLiteDatabase third, String first, ContentValues second) {
        this.kind = 2;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: return OfflineStore.afterCaptureUpdated((OfflineStore) first, (Capture) second, (ParseSQLiteDatabase) third, task);
            case 1: return ParseFileController.afterFileDataCached((ParseFileController) first, (ParseFile.State) second, (byte[]) third, task);
            case 2: return ParseSQLiteDatabase.insertAfterOpen((ParseSQLiteDatabase) third, (String) first, (ContentValues) second, task);
            // Kind 3 and any other value outside 0 to 2 reach ParseQuery.afterQueryFinished.
            default: return ParseQuery.afterQueryFinished((ParseQuery) first, (ParseQuery.State) second, (TaskCompletionSource) third, task);
        }
    }
}
