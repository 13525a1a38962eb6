/*
 * Builds and shows the biometric-cancel dialog in one call and returns it, so callers can dismiss
 * it later. Each button runs its Kotlin function on the main thread, and AlertDialog closes itself
 * after the click.
 */
package dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.resources.StringResources;

import kotlin.jvm.functions.Function0;

/**
 * The dialog shown when a biometric challenge was declined or cancelled: try again, or sign out.
 */
public final class Dialogs {

    private Dialogs() {
    }

    public static AlertDialog show(Activity activity, final Function0<?> retry, final Function0<?> logout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(StringResources.biometric_challenge_canceled_message);
        // Not cancelable: the user must choose one of the two ways on.
        builder.setCancelable(false);
        // The dialog and which values of the click are ignored.
        builder.setPositiveButton(StringResources.common_retry, (dialog, which) -> retry.invoke());
        builder.setNegativeButton(StringResources.sign_out, (dialog, which) -> logout.invoke());
        return builder.show();
    }
}
