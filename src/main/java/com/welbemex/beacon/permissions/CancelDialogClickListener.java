/*
 * Finishes the host activity of a PermissionUi when a dialog button is clicked;
 * PermissionUi.showSettingsDialog attaches it as the negative button.
 */
package com.welbemex.beacon.permissions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.DialogInterface;

import com.welbemex.beacon.ProximityActivity;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionUi ui;

    public CancelDialogClickListener(PermissionUi permissionUi) {
        this.ui = permissionUi;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionUi permissionUi = this.ui;
        Intrinsics.checkNotNullParameter(permissionUi, "this$0");
        Activity activity = permissionUi.activity;
        if (activity instanceof ProximityActivity) {
            Activity proximityActivity = (ProximityActivity) activity;
            // Activities that are not ProximityActivity are left open, and one already finishing
            // or destroyed is not finished a second time.
            if (!proximityActivity.isFinishing() && !proximityActivity.isDestroyed()) {
                activity.finish();
            }
        }
    }
}
