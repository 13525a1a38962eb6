/*
 * Holds four generic fields and a selector. When the task chain calls then, it casts the fields to
 * the types the selected static handler needs and forwards them with the finished task. The typed
 * constructors fix switchVal at 1 or 2; the general one takes it from the caller and serves both
 * case 0 and the default branch.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public final class QueryStateContinuation implements Continuation {

    /**
     * Selects the handler; only the general constructor can set 0 or a value of 3 or more.
     */
    public final int switchVal;

    public final Object first;

    public final Object second;

    public final Object fourth;

    public final Object third;

    /**
     * Parameters arrive in a different order from the fields, and each lands in the field of its
     * own name, so callers must supply the types the chosen branch casts to.
     */
    public QueryStateContinuation(Object second, Object first, Object fourth, String third, int switchVal){
        this.switchVal = switchVal;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public QueryStateContinuation(OfflineStore first,
                           ParseObject second,
                           ParseQuery.State third,
                           ParseSQLiteDatabase fourth) {

        this.switchVal = 1;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Parameter names do not match the fields they fill: the database goes into fourth, the
     * parameter named first into second, and selectionArgs into first, which is the layout case 2
     * casts back.
     */
    public QueryStateContinuation(ParseSQLiteDatabase second,
                                       String third,
                                       String first,
                                       String[] selectionArgs) {

        this.switchVal = 2;

        this.first = selectionArgs;
        this.second = first;
        this.third = third;
        this.fourth = second;
    }

    @Override
    public final Object then(Task task) {
        switch(switchVal) {
            case 0:
                return OfflineQueryLogic.e(
                        (OfflineStore) first,
                        second,
                        (String) third,
                        (ParseSQLiteDatabase) fourth,
                        task);
            case 1:
                return OfflineStore.g0(
                        (OfflineStore) first,
                        (ParseObject) second,
                        (ParseQuery.State) third,
                        (ParseSQLiteDatabase) fourth, task);
            case 2:
                return ParseSQLiteDatabase.e(
                        (ParseSQLiteDatabase) fourth,
                        (String) third,
                        (String) second,
                        (String[]) first,
                        task);
            default:
                return ParseObject.D(
                        (Capture) second,
                        (AtomicBoolean) first,
                        (AtomicBoolean) fourth,
                        (String) third, task);
        }
    }
}
