/*
 * Serves three unrelated dialog targets with one click listener, chosen by clickAction. Code 0
 * runs the lock UI's retry action, code 1 finishes the ProximityActivity held by a PermissionUi,
 * and any other value opens the wireless settings screen from a BaseActivity. The target must be
 * of the type its code casts to, or the click throws ClassCastException.
 */
package app.lock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.welbemex.beacon.ProximityActivity;
import com.welbemex.beacon.permissions.PermissionUi;

import app.activity.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int clickAction;
    public final Object target;

    public DialogClickListener(Object target, int clickAction) {
        this.clickAction = clickAction;
        this.target = target;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (clickAction) {
            case 0:
                ((AppLockUi) target).retryAction.invoke();
                return;
            case 1:
                PermissionUi this_ = (PermissionUi) target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Activity activity = this_.activity;
                // Only a ProximityActivity that is neither finishing nor destroyed is finished;
                // any other activity, or one already going away, is left alone.
                if (activity instanceof ProximityActivity) {
                    Activity activity2 = (ProximityActivity) activity;
                    if (activity2.isFinishing() || activity2.isDestroyed()) {
                        return;
                    }
                    activity.finish();
                    return;
                }
                return;
            default:
                ((BaseActivity) target).startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                return;
        }
    }
}
