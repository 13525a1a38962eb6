/*
 * Shows a yes/no dialog asking the user to opt in to biometric login. onCreateDialog picks the
 * title and text: a biometric challenge prompt with the user's display name when biometrics are
 * usable or an allowed device lock is set, otherwise a generic opt-in text. Choosing yes reads a
 * payload and a login token from the fragment arguments and passes them to EncryptServiceV23 as a
 * started service. Both buttons then close the dialog through DialogCloser in user-action mode.
 */
package dialogs;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.auth.Preferences;

import app.biometric.BiometricRequest;
import app.biometric.BiometricSupport;

import fragments.CloseMode;
import fragments.DialogCloser;

import androidx.appcompat.app.AppCompatDialogFragment;

import welbemex.kurogo.login.EncryptServiceV23;

import navigation.NavigationState;

import app.resources.StringResources;

import settings.BiometricSettings;

import timber.log.Timber;

public class BiometricLoginDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    public static final int defaultFlags = 0;

    public static String buildHostUrl(String path) {
        return new StringBuilder(path).append(Uri.parse(NavigationState.serverUrl).getHost()).toString();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        int bodyTextResId;
        String title;
        super.onCreateDialog(savedInstanceState);
        Timber.d("create dialog", new Object[0]);
        Context context = getContext();
        // With no context the generic opt-in texts are used, the same as when no authentication
        // method is usable.
        if (context != null) {
            BiometricSupport biometricSupport = new BiometricSupport(context);
            BiometricRequest biometricRequest = BiometricSettings.read(context);
            KeyguardManager keyguardManager;
            // Without biometrics, the device lock only counts when it is allowed and the device is secured.
            if (!biometricSupport.isAvailable() && (!biometricRequest.allowPinPatternPasswordIfSupported
                    || (keyguardManager = biometricSupport.appContext.getSystemService(KeyguardManager.class)) == null
                    || !keyguardManager.isDeviceSecure())) {
                int titleResId = StringResources.opt_title;
                bodyTextResId = StringResources.opt_body;
                title = getString(titleResId);
            } else {
                int titleResId = StringResources.biometric_challenge_authentication_title_format;
                Object[] titleArgs = new Object[]{Preferences.displayName()};
                title = getResources().getString(titleResId, titleArgs);
                bodyTextResId = StringResources.biometric_challenge_optin_prompt;
            }
        } else {
            int titleResId = StringResources.opt_title;
            bodyTextResId = StringResources.opt_body;
            title = getString(titleResId);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(bodyTextResId);
        // Cancelling with back closes the dialog without calling onClick, so no service is
        // started.
        builder.setCancelable(true);
        builder.setNegativeButton(StringResources.no, this);
        builder.setPositiveButton(StringResources.yes, this);
        builder.setOnDismissListener(this);
        return builder.create();
    }

    // -2 is the negative button, -1 the positive one.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any other code, such as a neutral button, returns here without closing the dialog.
        if (which != -2) {
            if (which != -1) {
                return;
            }
            // The fragment has to be created with an arguments bundle, or the getString calls
            // below throw a NullPointerException. Missing "d" or "loginTokenAPI" keys only yield
            // null extras.
            Bundle bundle = getArguments();
            Context context = getContext();
            Context intentContext = getContext();
            String payload = bundle.getString("d");
            String loginTokenApi = bundle.getString("loginTokenAPI");
            Intent intent = new Intent(intentContext, EncryptServiceV23.class);
            intent.putExtra("EncryptServiceV23", payload);
            intent.putExtra("loginTokenAPI", loginTokenApi);
            Timber.d("starting service EncryptServiceV23", new Object[0]);
            // The service is started before the dialog closes, while the fragment still has its
            // context.
            context.startService(intent);
            DialogCloser.close(this, CloseMode.UserAction.INSTANCE);
            return;
        }
        DialogCloser.close(this, CloseMode.UserAction.INSTANCE);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Timber.d("dismiss listener", new Object[0]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the same fragment object across configuration changes such as rotation instead of
        // recreating it.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, getTheme());
    }
}
