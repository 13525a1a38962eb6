/*
 * Asks for a user name and password for an HTTP authentication request, showing the host and
 * optional realm taken from the fragment arguments. Each way out of the dialog answers through
 * HttpAuth.respond with authCallback. The cancel button and a back-cancel send nulls, while OK
 * sends the trimmed credentials together with the activity. authCallback is read when a button is
 * pressed, not when the dialog is built.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import fragments.CloseMode;
import fragments.DialogCloser;

import app.resources.IdResources;
import app.resources.LayoutResources;
import app.resources.StringResources;

import app.intent.DialogUtils;

import timber.log.Timber;

import webauth.HttpAuth;

public class HttpAuthDialog extends AppCompatDialogFragment {
    public static final int defaultRequestCode = 0;
    public HttpAuth.Callback authCallback;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        Timber.d("create http auth dialog", new Object[0]);
        Bundle arguments = getArguments();
        String host = arguments.getString("host");
        // A missing realm key gives null, which then counts as empty below.
        final String realm = arguments.containsKey("realm") ? arguments.getString("realm") : null;
        // E.g. host "example.org" gives the appended-credentials text, a space and the host; an
        // empty or null host gives the plain credentials text.
        String message = TextUtils.isEmpty(host) ? getString(StringResources.credentials) : getString(StringResources.append_credentials) + " " + host;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final boolean isEmpty = TextUtils.isEmpty(realm);
        // With no realm the dialog gets no title, only the message.
        if (!isEmpty) {
            builder.setTitle(realm);
            builder.setMessage(message);
        } else {
            builder.setMessage(message);
        }
        final View inflate = LayoutInflater.from(getContext()).inflate(LayoutResources.basic_auth_form, (ViewGroup) null);
        builder.setView(inflate);
        // Captured now because the OK listener runs later and passes this activity to
        // HttpAuth.respond. The cast throws if the host activity is not an AppCompatActivity.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Timber.d("cancel basic", new Object[0]);
                HttpAuth.respond(null, null, null, HttpAuthDialog.this.authCallback);
                DialogCloser.close(HttpAuthDialog.this, CloseMode.UserAction.INSTANCE);
            }
        });
        final DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String trim = ((EditText) inflate.findViewById(IdResources.basic_auth_username_text)).getText().toString().trim();
                String trim2 = ((EditText) inflate.findViewById(IdResources.basic_auth_password_text)).getText().toString().trim();
                // Both fields must be non-empty after trimming; otherwise a toast repeats the
                // prompt and the dialog stays open for another try.
                if (TextUtils.isEmpty(trim) || TextUtils.isEmpty(trim2)) {
                    DialogUtils.showToast(HttpAuthDialog.this.getString(StringResources.credentials));
                    return;
                }
                HttpAuth.respond(activity, trim, trim2, HttpAuthDialog.this.authCallback);
                DialogCloser.close(HttpAuthDialog.this, CloseMode.UserAction.INSTANCE);
            }
        };
        builder.setPositiveButton(android.R.string.ok, ok);
        final AlertDialog dialog = builder.create();
        // The builder's buttons close the dialog after their listener; OK's own click listener keeps it
        // open after the toast.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                // getButton returns the button only once the dialog is shown, which is why the
                // override is installed from the show listener.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ok.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Back or an outside touch ends the dialog without a button, so the same null reply as the
        // cancel button is sent here.
        HttpAuth.respond(null, null, null, this.authCallback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps authCallback, a plain field not saved in any bundle, across
        // configuration changes.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, getTheme());
    }
}
