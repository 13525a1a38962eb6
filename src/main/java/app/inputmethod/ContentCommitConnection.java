/*
 * Wraps an editor's InputConnection and offers committed rich content to a callback before the
 * wrapped connection sees it. The call counts as handled when the callback returns true; otherwise
 * it passes unchanged to the target.
 */
package app.inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import input.ContentCommitCallback;

/**
 * InputConnection that knows how to handle commitContent events.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {

    public final ContentCommitCallback callback;

    public ContentCommitConnection(final InputConnection target, final ContentCommitCallback callback) {
        // false makes the wrapper non-mutable, so the target connection cannot be swapped later.
        super(target, false);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(final InputContentInfo inputContentInfo, final int flags,
                                 final Bundle opts) {
        final InputContent inputContent;
        // Below API 25, or when the info is null, the callback receives null content and must
        // handle that case.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            inputContent = new InputContent(new InputContent.Api25InputContent(inputContentInfo));
        } else {
            inputContent = null;
        }

        // Returning true here means the target connection never sees the content.
        if (callback.onCommitContent(inputContent, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
