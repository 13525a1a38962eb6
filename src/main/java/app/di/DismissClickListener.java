/*
 * Dialog click listener that, for any button, dismisses the dialog and then finishes the given
 * activity, closing the screen behind it.
 */
package app.di;

import android.content.DialogInterface;

import app.activity.BaseActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public DismissClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
