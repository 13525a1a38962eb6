package dialogs;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.auth.Preferences;

import app.biometric.BiometricRequest;
import app.biometric.BiometricSupport;

import fragments.CloseMode;
import fragments.DialogCloser;

import i.u_2;

import welbemex.kurogo.login.EncryptServiceV23;

import navigation.NavigationState;

import app.resources.StringResources;

import settings.BiometricSettings;

import text.StringBuilders;

public class BiometricLoginDialog extends u_2 implements DialogInterface.OnClickListener {
    public static final int defaultFlags = 0;

    public static String buildHostUrl(String path) {
        // The server host is appended directly after path with no separator, e.g. "x/" and "a.com"
        // give "x/a.com".
        return StringBuilders.of(path).append(Uri.parse(NavigationState.serverUrl).getHost()).toString();
    }

    @Override
    public final Dialog T(Bundle savedInstanceState) {
        int bodyTextResId;
        String title;
        super.T(savedInstanceState);
        Z6.a_2.a.a("create dialog", new Object[0]);
        Context context = f();
        // Without a context the opt-in text is used, as when no authentication method is
        // available.
        if (context != null) {
            BiometricSupport biometricSupport = new BiometricSupport(context);
            BiometricRequest biometricRequest = BiometricSettings.read(context);
            KeyguardManager keyguardManager;
            // Without biometrics, the device lock only counts when it is allowed and the device is secured.
            if (!biometricSupport.isAvailable() && (!biometricRequest.allowPinPatternPasswordIfSupported
                    || (keyguardManager = biometricSupport.context.getSystemService(KeyguardManager.class)) == null
                    || !keyguardManager.isDeviceSecure())) {
                int titleResId = StringResources.opt_title;
                bodyTextResId = StringResources.opt_body;
                title = j(titleResId);
            } else {
                int titleResId = StringResources.biometric_challenge_authentication_title_format;
                Object[] titleArgs = new Object[]{Preferences.displayName()};
                title = i().getString(titleResId, titleArgs);
                bodyTextResId = StringResources.biometric_challenge_optin_prompt;
            }
        } else {
            int titleResId = StringResources.opt_title;
            bodyTextResId = StringResources.opt_body;
            title = j(titleResId);
        }
        // The builder uses the activity while the text above comes from f().
        AlertDialog.Builder builder = new AlertDialog.Builder(d());
        builder.a.e = title;
        builder.b(bodyTextResId);
        // The dialog can be cancelled by tapping outside or pressing back.
        builder.a.n = true;
        builder.c(StringResources.no, this);
        builder.d(StringResources.yes, this);
        // This same object handles dismissal and both buttons.
        builder.a.o = this;
        return builder.a();
    }

    // -2 is the negative button, -1 the positive one.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any other button value is ignored and leaves the dialog open.
        if (which != -2) {
            if (which != -1) {
                return;
            }
            Bundle bundle = this.g;
            Context context = f();
            Context intentContext = f();
            // The payload under "d" and the login token API are forwarded unchanged to the
            // service.
            String payload = bundle.getString("d");
            String loginTokenApi = bundle.getString("loginTokenAPI");
            int serviceId = EncryptServiceV23.serviceId;
            Intent intent = new Intent(intentContext, EncryptServiceV23.class);
            intent.putExtra("EncryptServiceV23", payload);
            intent.putExtra("loginTokenAPI", loginTokenApi);
            Z6.a_2.a.a("starting service EncryptServiceV23", new Object[0]);
            // The service starts before the dialog closes, so the intent is sent even if the close
            // tears the fragment down.
            context.startService(intent);
            DialogCloser.close(this, CloseMode.UserAction.INSTANCE);
            return;
        }
        // The negative button only closes; no service is started.
        DialogCloser.close(this, CloseMode.UserAction.INSTANCE);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Z6.a_2.a.a("dismiss listener", new Object[0]);
    }

    @Override
    public final void t(Bundle bundle) {
        super.t(bundle);
        N();
        U(c0);
    }
}
