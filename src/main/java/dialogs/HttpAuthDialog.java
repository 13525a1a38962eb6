package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import fragments.CloseMode;
import fragments.DialogCloser;

import i.u_2;

import app.resources.IdResources;
import app.resources.LayoutResources;
import app.resources.StringResources;

import app.intent.DialogUtils;

import webauth.HttpAuth;

public class HttpAuthDialog extends u_2 {
    public static final int defaultRequestCode = 0;
    public HttpAuth.Callback authCallback;

    @Override
    public final Dialog T(Bundle bundle) {
        super.T(bundle);
        Z6.a_2.a.a("create http auth dialog", new Object[0]);
        Bundle arguments = this.g;
        String host = arguments.getString("host");
        // A missing realm key gives null, and an empty realm is then treated the same way, as no
        // title.
        final String realm = arguments.containsKey("realm") ? arguments.getString("realm") : null;
        // An empty host gets the plain credentials prompt; otherwise the host is appended after a
        // space.
        String message = TextUtils.isEmpty(host) ? j(StringResources.credentials) : j(StringResources.append_credentials) + " " + host;
        AlertDialog.Builder builder = new AlertDialog.Builder(f());
        final boolean isEmpty = TextUtils.isEmpty(realm);
        AlertController.AlertParams params = builder.a;
        if (!isEmpty) {
            params.e = realm;
            params.g = message;
        } else {
            params.g = message;
        }
        final View inflate = LayoutInflater.from(f()).inflate(LayoutResources.basic_auth_form, (ViewGroup) null);
        params.t = inflate;
        final i.g_2 activity = (i.g_2) d();
        builder.c(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Z6.a_2.a.a("cancel basic", new Object[0]);
                // Responding with null credentials tells the callback the request was cancelled
                // before the dialog closes.
                HttpAuth.respond(null, null, null, HttpAuthDialog.this.authCallback);
                DialogCloser.close(HttpAuthDialog.this, CloseMode.UserAction.INSTANCE);
            }
        });
        builder.d(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String trim = ((EditText) inflate.findViewById(IdResources.basic_auth_username_text)).getText().toString().trim();
                String trim2 = ((EditText) inflate.findViewById(IdResources.basic_auth_password_text)).getText().toString().trim();
                // Both fields are trimmed first, so whitespace-only input counts as empty; the
                // toast keeps the dialog open.
                if (TextUtils.isEmpty(trim) || TextUtils.isEmpty(trim2)) {
                    DialogUtils.showToast(HttpAuthDialog.this.j(StringResources.credentials));
                    return;
                }
                HttpAuth.respond(activity, trim, trim2, HttpAuthDialog.this.authCallback);
                DialogCloser.close(HttpAuthDialog.this, CloseMode.UserAction.INSTANCE);
            }
        });
        return builder.a();
    }

    @Override
    public final void t(Bundle bundle) {
        super.t(bundle);
        // Run after the superclass setup so the style applies before the dialog is built.
        N();
        U(c0);
    }
}
