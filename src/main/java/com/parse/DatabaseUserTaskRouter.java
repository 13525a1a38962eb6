/*
 * Carries five captured values for one of two continuations, one per constructor. kind is never
 * passed in but fixed by whichever constructor runs, and then() casts the Object-typed fields back
 * to the types that constructor accepted.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.Map;

public final class DatabaseUserTaskRouter implements Continuation {
    /**
     * Set only by the constructors, to 0 or 1, so reaching the default branch in then() means the
     * ParseUser constructor was used.
     */
    public final int kind;
    public final Object second;
    public final String first;
    public final Object fourth;
    public final String third;
    public final Object fifth;

    public DatabaseUserTaskRouter(ParseSQLiteDatabase second, String first, String[] fourth, String third, String[] fifth) {
        this.kind = 0;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
    }

    public DatabaseUserTaskRouter(ParseUser second, ParseUser fourth, String first, String third, Map fifth) {
        this.kind = 1;
        this.second = second;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: {
                // These casts hold for kind 0 because the first constructor accepts only a
                // ParseSQLiteDatabase and String arrays for these fields. Null arrays pass through
                // the cast as null.
                ParseSQLiteDatabase second = (ParseSQLiteDatabase) this.second;
                String[] fourth = (String[]) this.fourth;
                String[] fifth = (String[]) this.fifth;
                return ParseSQLiteDatabase.queryAfterOpen(second, first, fourth, third, fifth, task);
            }
            default: {
                ParseUser second = (ParseUser) this.second;
                ParseUser fourth = (ParseUser) this.fourth;
                Map fifth = (Map) this.fifth;
                return ParseUser.afterAuthDataLinked(second, fourth, first, third, fifth, task);
            }
        }
    }
}
