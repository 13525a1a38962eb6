package com.welbemex.beacon.permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertController;

import com.welbemex.beacon.OpenAppSettingsAction;
import com.welbemex.beacon.StringResourceIds;

import m4.m_2;

public final class PermissionUi {
    public final i.g_2 activity;
    public final int requestCode;
    public final int titleResId;
    public final int messageResId;
    public final OpenAppSettingsAction permissionCallbacks;

    public PermissionUi(i.g_2 hostActivity, int permissionRequestCode, int titleId, int messageId, OpenAppSettingsAction openAppSettingsAction) {
        this.activity = hostActivity;
        this.requestCode = permissionRequestCode;
        this.titleResId = titleId;
        this.messageResId = messageId;
        this.permissionCallbacks = openAppSettingsAction;
    }

    /**
     * Suspends until the rationale dialog is dismissed; the OK button has no listener and only
     * dismisses it.
     */
    public final Object showRationaleAndAwait(String str, s4.g_2 continuation) {
        q4.j_2 suspendCancellableCoroutine = new q4.j_2<>(I5.b_2.k(continuation));
        final Activity hostActivity = this.activity;
        androidx.appcompat.app.d_2.a_2 dialogBuilder = new androidx.appcompat.app.d_2.a_2(hostActivity);
        AlertController.b_2 dialogParams = dialogBuilder.a;
        dialogParams.g = str;
        dialogBuilder.d(StringResourceIds.ok, null);
        // The dismiss listener is the only thing that resumes the coroutine, so a dialog that is
        // never dismissed leaves the caller suspended.
        dialogParams.o = new ContinuationDismissListener(suspendCancellableCoroutine);
        // The dialog is shown on the UI thread, so this method can be called from any thread.
        hostActivity.runOnUiThread(new DialogShowRunnable(dialogBuilder));
        // Returns COROUTINE_SUSPENDED while the dialog is open, and Unit if it was already
        // dismissed.
        Object obj = suspendCancellableCoroutine.a();
        r4.a_2 suspended = r4.a_2.COROUTINE_SUSPENDED;
        if (obj == suspended) {
            return obj;
        }
        return m_2.a;
    }

    public final void requestPermissions() {
        String[] strArr;
        // From API 31 on, Bluetooth scan and connect are requested together with fine location.
        if (Build.VERSION.SDK_INT >= 31) {
            strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
        } else {
            strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        }
        G.b_2.c(this.activity, strArr, this.requestCode);
    }

    public final void showSettingsDialog() {
        final Context context = this.activity;
        androidx.appcompat.app.d_2.a_2 dialogBuilder = new androidx.appcompat.app.d_2.a_2(context);
        // The settings message is a format string filled with one argument.
        String string = context.getString(StringResourceIds.location_permission_settings_message_format, Z4.a_2.e());
        dialogBuilder.a.g = string;
        dialogBuilder.d(StringResourceIds.settings, new SettingsDialogClickListener(this));
        dialogBuilder.c(StringResourceIds.cancel, new CancelDialogClickListener(this));
        dialogBuilder.e();
    }
}
