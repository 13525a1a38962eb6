/*
 * Reports whether the device can authenticate with biometrics, using an androidx BiometricManager
 * created lazily for the application context. isAvailable asks canAuthenticate about two
 * authenticator masks, 255 and 15, and returns true when either answer is 0, the success code.
 * Both masks are queried on every call.
 */
package app.biometric;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import kotlin.collections.SetsKt;

import android.content.Context;

import kotlin.Lazy;

import androidx.biometric.BiometricManager;

public final class BiometricSupport {
    public final Context appContext;
    public final Lazy manager;

    public BiometricSupport(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
        this.manager = LazyKt.lazy(() -> BiometricManager.from(this.appContext));
    }

    public final boolean isAvailable() {
        return SetsKt.setOf(new Integer[]{Integer.valueOf(((BiometricManager) this.manager.getValue()).canAuthenticate(255)), Integer.valueOf(((BiometricManager) this.manager.getValue()).canAuthenticate(15))}).contains(0);
    }
}
