/*
 * Defers building a Glide request manager for one context until it is first needed. The
 * constructor only wraps createRequestManager in a Kotlin lazy, and the first read of
 * glideRequests' value calls Glide.with and caches the result for later reads.
 */
package com.welbemex.beacon.repository;

import kotlin.Lazy;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GlideHolder {
    public final Lazy glideRequests;

    public GlideHolder(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.glideRequests = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return createRequestManager(context);
            }
        });
    }

    // Lazy initializer body: the Glide request manager bound to the given context.
    private static RequestManager createRequestManager(Context context) {
        // Glide ties the returned manager to a lifecycle that it picks from the context's type.
        RequestManager requestManager = Glide.with(context);
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        return requestManager;
    }
}
