package com.welbemex.beacon.repository;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import core.LazyValue;

import delegates.LazyFactory;

import app.function.Supplier;

import runtime.Checks;

/**
 * Holds one Glide request manager per holder, created on first read of glideRequests rather than
 * at construction.
 */
public final class GlideHolder {
    public final LazyValue glideRequests;

    public GlideHolder(final Context context) {
        Checks.checkNotNullParameter(context, "context");
        // The supplier captures the context, so the request manager is bound to whatever context
        // this holder was built with.
        this.glideRequests = LazyFactory.create(new Supplier() {
            @Override
            public final Object supply() {
                return createRequestManager(context);
            }
        });
    }

    // Lazy initializer body: the Glide request manager bound to the given context.
    private static RequestManager createRequestManager(Context context) {
        RequestManager requestManager = Glide.with(context);
        Checks.checkNotNullExpression(requestManager, "with(...)");
        return requestManager;
    }
}
