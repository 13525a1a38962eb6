/*
 * Packs the arguments for one of two static handlers into four generic fields. When the task chain
 * calls then, it casts them back and passes them on with the finished task. The store constructor
 * fixes switchVal at 0 and the file constructor at 1, so each instance reaches the handler its
 * constructor was built for.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class FileOrQueryContinuation implements Continuation {

    public final int switchVal;

    public final String key;

    /**
     * Holds a ParseSQLiteDatabase in the store form but the earlier Task in the file form; then
     * casts it according to switchVal.
     */
    public final Object database;
    public final Object object;
    public final Object value;

    public FileOrQueryContinuation(OfflineStore object, Object value, String key, ParseSQLiteDatabase database){
        this.switchVal = 0;
        this.object = object;
        this.value = value;
        this.key = key;
        this.database = database;
    }

    public FileOrQueryContinuation(ParseFile file, ProgressCallback progressCallback, Task task, String tag) {
        this.switchVal = 1;
        this.object = file;
        this.key = tag;
        this.value = progressCallback;
        this.database = task;
    }

    @Override
    public final Object then(Task task) {
        switch(switchVal){
            case 0:
                return OfflineQueryLogic.a(
                        (OfflineStore) object,
                        value,
                        key,
                        (ParseSQLiteDatabase) database,
                        task);
            default:
                return ParseFile.o(
                        (ParseFile) object,
                        (ProgressCallback) value,
                        (Task) database,
                        task,
                        this.key);
        }
    }
}
