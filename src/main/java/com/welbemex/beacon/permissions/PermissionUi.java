/*
 * Shows permission UI on a host AppCompatActivity: a rationale dialog that a coroutine can suspend
 * on, the system request for location and, on newer Android versions, Bluetooth scan and connect,
 * and a dialog that sends the user to app settings. In the settings dialog the positive button
 * runs the OpenAppSettingsAction through SettingsDialogClickListener and the negative button
 * finishes the activity through CancelDialogClickListener.
 */
package com.welbemex.beacon.permissions;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.welbemex.beacon.OpenAppSettingsAction;
import com.welbemex.beacon.StringResourceIds;

import app.auth.Preferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PermissionUi {
    public final AppCompatActivity activity;
    /**
     * Passed to ActivityCompat.requestPermissions so the activity's result callback can match the
     * response to this request.
     */
    public final int requestCode;
    public final int titleResId;
    public final int messageResId;
    public final OpenAppSettingsAction permissionCallbacks;

    public PermissionUi(AppCompatActivity hostActivity, int permissionRequestCode, int titleId, int messageId, OpenAppSettingsAction openAppSettingsAction) {
        this.activity = hostActivity;
        this.requestCode = permissionRequestCode;
        this.titleResId = titleId;
        this.messageResId = messageId;
        this.permissionCallbacks = openAppSettingsAction;
    }

    public final Object showRationaleAndAwait(String str, Continuation<? super Unit> continuation) {
        // Intercepting the continuation lets the dismiss listener resume the caller through its
        // dispatcher.
        Continuation<Unit> intercepted = (Continuation<Unit>) IntrinsicsKt.intercepted(continuation);
        final Activity hostActivity = this.activity;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(hostActivity);
        dialogBuilder.setMessage(str);
        dialogBuilder.setPositiveButton(StringResourceIds.ok, null);
        dialogBuilder.setOnDismissListener(new ContinuationDismissListener(intercepted));
        // runOnUiThread runs the show at once on the UI thread and posts it otherwise, so this
        // method can be called from any thread.
        hostActivity.runOnUiThread(new DialogShowRunnable(dialogBuilder));
        // The dialog can only be dismissed after it is shown, so the caller always suspends here.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public final void requestPermissions() {
        String[] strArr;
        // API 31 is Android 12, where Bluetooth scan and connect became runtime permissions;
        // earlier versions request fine location only.
        if (Build.VERSION.SDK_INT >= 31) {
            strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
        } else {
            strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        }
        ActivityCompat.requestPermissions(this.activity, strArr, this.requestCode);
    }

    public final void showSettingsDialog() {
        final Context context = this.activity;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // The settings message format is filled with the app name from Preferences.getAppName().
        String string = context.getString(StringResourceIds.location_permission_settings_message_format, Preferences.getAppName());
        dialogBuilder.setMessage(string);
        dialogBuilder.setPositiveButton(StringResourceIds.settings, new SettingsDialogClickListener(this));
        dialogBuilder.setNegativeButton(StringResourceIds.cancel, new CancelDialogClickListener(this));
        // Unlike showRationaleAndAwait, the dialog is shown directly, so this method must be
        // called on the UI thread.
        dialogBuilder.show();
    }
}
