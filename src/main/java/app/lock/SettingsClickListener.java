/*
 * A positive-button handler that starts the intent obtained from the owner's
 * settingsIntentSupplier from the given activity. canEnrollBiometrics is checked again on each
 * click, so a state change while the dialog is open turns the click into a no-op.
 */
package app.lock;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click listener that opens the biometric enrollment settings when enrollment is possible.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final AppLockUi owner;
    public final AppCompatActivity activity;

    public SettingsClickListener(AppLockUi owner, AppCompatActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override  // DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        AppLockUi owner = this.owner;
        if (owner.canEnrollBiometrics()) {
            Intent intent = (Intent) owner.settingsIntentSupplier.getValue();
            activity.startActivity(intent);
        }
    }
}
