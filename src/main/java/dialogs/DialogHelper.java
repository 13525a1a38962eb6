/*
 * Guards dialog calls against the activity's lifecycle. Both methods unwrap the dialog's context
 * to find its activity. show skips a finishing or destroyed activity, and dismiss skips a
 * destroyed activity or a dialog that is not showing.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * Shows and dismisses dialogs only while their activity is still alive, so a late callback does
 * not leak a window or throw.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Dialog dialog) {
        Activity activity = activityOf(dialog.getContext());
        // A context with no activity in its wrapper chain shows the dialog unguarded.
        if (activity == null || (!activity.isFinishing() && !activity.isDestroyed())) {
            dialog.show();
        }
    }

    public static void dismiss(DialogInterface dialog) {
        if (dialog instanceof Dialog) {
            Dialog d = (Dialog) dialog;
            Activity activity = activityOf(d.getContext());
            if (d.isShowing() && (activity == null || !activity.isDestroyed())) {
                d.dismiss();
            }
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
