/*
 * Runs the PermissionUi's OpenAppSettingsAction when the settings dialog's positive button is
 * clicked, as wired by PermissionUi.showSettingsDialog.
 */
package com.welbemex.beacon.permissions;

import android.content.DialogInterface;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionUi ui;

    public SettingsDialogClickListener(PermissionUi permissionUi) {
        this.ui = permissionUi;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.ui.permissionCallbacks.invoke();
    }
}
