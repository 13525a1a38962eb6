/*
 * Shows a dialog from a prepared AlertDialog.Builder when run; PermissionUi posts it through
 * runOnUiThread so the dialog is created on the UI thread.
 */
package com.welbemex.beacon.permissions;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowRunnable implements Runnable {
    public final AlertDialog.Builder dialogBuilder;

    public DialogShowRunnable(AlertDialog.Builder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dialogBuilder.show();
    }
}
