/*
 * Runs the PermissionUi's OpenAppSettingsAction when a dialog button is clicked, whichever dialog
 * or button raised the click.
 */
package com.welbemex.beacon.permissions;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

public final class PermissionRetryClickListener implements DialogInterface.OnClickListener {
    public final PermissionUi ui;

    public PermissionRetryClickListener(PermissionUi permissionUi) {
        this.ui = permissionUi;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionUi permissionUi = this.ui;
        // Throws if the listener was built with a null PermissionUi, before the action is invoked.
        Intrinsics.checkNotNullParameter(permissionUi, "this$0");
        permissionUi.permissionCallbacks.invoke();
    }
}
