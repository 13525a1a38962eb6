/*
 * Builds and shows alert dialogs and toasts, and supplies shared click listeners for them. The
 * listeners hold no fields, so single instances are shared through static fields. Both settings
 * listeners dismiss the dialog, start a system settings screen from
 * KurogoApplication.instance.currentActivity, then finish that activity. The show methods display
 * through DialogHelper, and showToast moves to the UI thread through ToastOrRefreshTask.
 */
package app.intent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.resources.StringResources;

import dialogs.DialogHelper;

import welbemex.kurogo.application.KurogoApplication;

public final class DialogUtils {
    /**
     * Stateless instances, so one object serves every dialog that uses them.
     */
    public static final ApplicationSettingsListener openAppSettings = new ApplicationSettingsListener();
    public static final LocationSettingsListener openLocationSettings = new LocationSettingsListener();
    public static final DismissListener dismiss = new DismissListener();

    public static final class ApplicationSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Dismisses first, then opens the system app-details screen for this package,
            // addressed by a package: URI built from the package name. startActivity runs before
            // finish is called on the current activity.
            DialogHelper.dismiss(dialog);
            Activity activity = KurogoApplication.instance.currentActivity;
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", KurogoApplication.instance.getPackageName(), null));
            activity.startActivity(intent);
            KurogoApplication.instance.currentActivity.finish();
        }
    }

    public static final class LocationSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // After the settings screen starts, the current activity is finished, so the screen
            // that showed the dialog closes.
            DialogHelper.dismiss(dialog);
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            KurogoApplication.instance.currentActivity.startActivity(intent);
            KurogoApplication.instance.currentActivity.finish();
        }
    }

    public static final class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            DialogHelper.dismiss(dialog);
        }
    }

    /**
     * Sets only title and message. Callers add buttons and show the dialog themselves, as
     * showLocationServicesDialog and showConfirmDialog do.
     */
    public static AlertDialog createAlertDialog(Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        return builder.create();
    }

    public static void showLocationServicesDialog(Activity activity, DialogInterface.OnClickListener clickListener) {
        String title = activity.getString(StringResources.location_services_title);
        String message = activity.getString(StringResources.location_services_rqrd_body);
        AlertDialog dialog = createAlertDialog(activity, title, message);

        String continueText = activity.getString(StringResources.btn_continue);
        // The constants -2 and -1 are AlertDialog's negative and positive button slots. Continue
        // runs the caller's listener from the negative slot, and Settings opens location settings
        // from the positive slot.
        dialog.setButton(-2, continueText, clickListener);

        String settingsText = activity.getString(StringResources.common_settings);
        dialog.setButton(-1, settingsText, openLocationSettings);

        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        DialogHelper.show(dialog);
    }

    public static AlertDialog showAlertDialog(Activity activity, String title, String message, DialogInterface.OnClickListener clickListener) {
        // Returns null without showing anything when title is null or the activity is null or
        // finishing. A null title blocks the dialog even when a message is given.
        if (title != null && activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // An empty message puts the title in the body: title "Error" with message "" shows
            // just "Error". An empty title with a message shows only the message. Otherwise both
            // are shown. The single OK button runs clickListener.
            if (TextUtils.isEmpty(message)) {
                builder.setMessage(title);
            } else if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
                builder.setMessage(message);
            } else {
                builder.setMessage(message);
            }
            builder.setPositiveButton(activity.getString(android.R.string.ok), clickListener);
            AlertDialog dialog = builder.create();
            DialogHelper.show(dialog);
            return dialog;
        }
        return null;
    }

    /**
     * Shows an explanation with an OK button that runs clickListener; it can only be left through
     * the button.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, DialogInterface.OnClickListener clickListener) {
        AlertDialog dialog = createAlertDialog(activity, title, message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), clickListener);
        dialog.setCanceledOnTouchOutside(false);
        DialogHelper.show(dialog);
    }

    /** The names the web chrome client (app.web.KurogoContentWebChromeClient) uses for the above. */
    public static final ApplicationSettingsListener openSettingsListener = openAppSettings;
    public static final DismissListener dismissListener = dismiss;

    /**
     * Returns exactly what createAlertDialog builds.
     */
    public static AlertDialog createDialog(Activity activity, String title, String message) {
        return createAlertDialog(activity, title, message);
    }

    public static void showToast(String text) {
        // The toast is posted with runOnUiThread to the current activity, so this may be called
        // off the UI thread. Kind 0 of ToastOrRefreshTask shows the text.
        KurogoApplication.instance.currentActivity.runOnUiThread(new ToastOrRefreshTask(text, 0));
    }
}
