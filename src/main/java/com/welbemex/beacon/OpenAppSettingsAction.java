package com.welbemex.beacon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class OpenAppSettingsAction extends A4.k_2 implements z4.a_2 {
    public OpenAppSettingsAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object b() {
        Context activity = (ProximityActivity) this.c;
        try {
            // Opens this package's system details screen where the user can grant permissions.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Throwable e) {
            // Failures to open the settings screen are ignored.
        }
        return m4.m_2.a;
    }
}
