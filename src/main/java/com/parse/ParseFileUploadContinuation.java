/*
 * Captures a file, progress callback, earlier task and tag, and when the chain runs it hands them
 * to ParseFile.p with the finished task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ParseFileUploadContinuation implements Continuation {

    public final ProgressCallback progressCallback;

    public final String tag;

    public final ParseFile file;

    public final Task task;

    public ParseFileUploadContinuation(ParseFile file, ProgressCallback progressCallback, Task task, String tag) {
        this.file = file;
        this.task = task;
        this.tag = tag;
        this.progressCallback = progressCallback;
    }

    @Override
    public final Object then(Task t) {
        // The captured task goes before the incoming one, which is passed as t.
        return ParseFile.p(file, progressCallback, task, t, tag);
    }
}
