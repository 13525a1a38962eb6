/*
 * Logs the fragment's tag with the close reason, then dismisses the fragment only if it is a
 * DialogFragment; any other fragment is logged and left open.
 */
package fragments;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import timber.log.Timber;

/**
 * Closes dialog fragments. The dismissal allows state loss, so a dialog can also be closed while
 * its activity is stopped (the app-lock overlay is closed from background work).
 */
public final class DialogCloser {

    private DialogCloser() {
    }

    public static void close(Fragment fragment, CloseMode mode) {
        Timber.d("close %s: %s", fragment.getTag(), mode);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
