/*
 * Bound error handler that takes a CodedException and, for codes from 400 through 499, takes the
 * plugin host's service out of the foreground; it always returns Unit.
 */
package com.welbemex.beacon.dependencies;

import android.app.Service;
import com.welbemex.beacon.ProximityPluginHost;
import com.welbemex.beacon.common.framework.exceptions.CodedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class StopForegroundOnClientError extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        CodedException codedException = (CodedException) obj;
        Intrinsics.checkNotNullParameter(codedException, "p0");
        ProximityPluginHost proximityPluginHost = (ProximityPluginHost) this.receiver;
        int i = codedException.code;
        // Client errors (4xx) take the service out of the foreground.
        if (400 <= i && i < 500) {
            // For example, code 404 stops the foreground state and removes its notification, while
            // 399 and 500 change nothing; a host with no service is skipped.
            Service service = proximityPluginHost.service;
            if (service != null) {
                service.stopForeground(true);
            }
        }
        return Unit.INSTANCE;
    }

    public StopForegroundOnClientError(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
