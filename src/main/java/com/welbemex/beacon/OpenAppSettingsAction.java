/*
 * Bound function reference that opens the system app-details settings screen for the receiver
 * activity's own package and returns Unit.
 */
package com.welbemex.beacon;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class OpenAppSettingsAction extends FunctionReferenceImpl implements Function0 {
    public OpenAppSettingsAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        // The receiver given to the constructor must be a ProximityActivity, and this cast sits
        // outside the try, so a wrong receiver type throws.
        Context activity = (ProximityActivity) this.receiver;
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package URI built from the running app's package name selects which app's details
            // page opens.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Throwable e) {
            // Failures to open the settings screen are ignored.
        }
        return Unit.INSTANCE;
    }
}
