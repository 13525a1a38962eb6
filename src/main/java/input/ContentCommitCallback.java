/*
 * Receives content that an input method commits, along with the flags and options as passed, and
 * returns whether it consumed that content.
 */
package input;

import android.os.Bundle;

import app.inputmethod.InputContent;

/**
 * Hears the content an input method commits through a {@code ContentCommitConnection}; returns
 * true when it consumed the content (the app's copy of InputConnectionCompat's
 * OnCommitContentListener, over its own {@link InputContent}).
 */
public interface ContentCommitCallback {
    boolean onCommitContent(InputContent inputContent, int flags, Bundle opts);
}
