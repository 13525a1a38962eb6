package app.activity;

import appcompat.CompatActivity;
import coroutines.Continuation;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Click listener shared by two dialogs. `kind` picks the action, and the three Object fields are
 * cast to different types for each kind.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object callback;
    public final Object origin;
    public final int kind;

    public PermissionDialogListener(Object target, Object callback, int kind, Object origin) {

        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            // Kind 0 hands the requester and the suspended continuation to
            // LocationSettingsLauncher, launched in the target scope.
            case 0:  CoroutineBuilders.launch$default((CoroutineScope) target, null, null,
                             new LocationSettingsLauncher((EnableLocationServiceRequester) callback, (Continuation) origin, null), 3);
                     break;
            default: Activity activity = (CompatActivity) target;
                     GeolocationPermissions.Callback geoCallback = (GeolocationPermissions.Callback) callback;
                     String geoOrigin = (String) origin;
                     // Any other kind dismisses the dialog, then denies geolocation to the origin
                     // without remembering the choice. The denial is skipped if the activity is
                     // already finishing.
                     dialogInterface.dismiss();
                     if (!activity.isFinishing()) {
                         geoCallback.invoke(geoOrigin, false, false);
                     }
        }
    }
}
