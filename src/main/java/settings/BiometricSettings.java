/*
 * Builds a BiometricRequest from string resources on each call. The class has no state and cannot
 * be instantiated.
 */
package settings;

import android.content.Context;

import app.biometric.BiometricRequest;
import app.resources.StringResources;

/**
 * The biometric challenge shown before a stored login token is used: titled with the app's name,
 * with a cancel button, and the device PIN, pattern or password allowed where the device has one.
 */
public final class BiometricSettings {

    private BiometricSettings() {
    }

    public static BiometricRequest read(Context context) {
        // The app name fills the placeholder in the title format string.
        String title = context.getString(StringResources.biometric_challenge_authentication_title_format, context.getString(StringResources.app_name));
        String negativeButtonText = context.getString(StringResources.biometric_challenge_authentication_negative_button);
        // Mask 48 leaves description null and invalidateOnBiometricChange false.
        return new BiometricRequest(title, negativeButtonText, true, null, false, 48);
    }
}
