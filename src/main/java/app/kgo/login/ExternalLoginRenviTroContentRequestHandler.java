/*
 * Starts an external login for valid requests that carry the _kgologin_action parameter outside a
 * native browser context. handleContentRequest uses the shared ExternalLoginPresenter both as a
 * lock and as an in-progress flag. If a login is already running, the request is returned as
 * Deferred with reason Pending. Otherwise the flag is set and the show-login coroutine is launched
 * in the presenter's scope, and the presenter's flow callbacks clear the flag later.
 */
package app.kgo.login;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import timber.log.Timber;

import android.content.Context;

import app.content.ContentRequest;
import app.di.ContentIdFlow;
import app.intent.AuthUrlUtils;
import app.requesthandler.ContentRequestHandler;
import app.requestresult.ContentRequestResult;
import app.requestresult.DeferReason;

import renvitro.RenviTro;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;

public final class ExternalLoginRenviTroContentRequestHandler implements ContentRequestHandler {
    public final ExternalLoginPresenter presenter;

    public final Context context;

    public final ContentIdFlow loginParamsSource;

    static {
        StringsKt.take("ExternalLoginRenviTroContentRequestHandler", 23);
    }

    public ExternalLoginRenviTroContentRequestHandler(ExternalLoginPresenter externalLoginPresenter, Context context, ContentIdFlow contentIdFlow) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.presenter = externalLoginPresenter;
        this.context = context;
        this.loginParamsSource = contentIdFlow;
    }

    @Override
    public final boolean canHandleContentRequest(final ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        RenviTro renviTro = contentRequest.renviTro;
        // This check mirrors the one in InternalLoginRenviTroContentRequestHandler: both require
        // _kgologin_action, and only the isNativeBrowserContext result differs. A valid request
        // with that parameter therefore matches exactly one of the two.
        boolean z = renviTro.isValid() && renviTro.hasParam("_kgologin_action") && !AuthUrlUtils.isNativeBrowserContext(renviTro);
        final StringBuilder sb = new StringBuilder("canHandleContentRequest: ");
        sb.append(z);
        Timber.d(sb.toString());
        return z;
    }

    @Override
    public final ContentRequestResult handleContentRequest(final ContentRequest contentRequest) {
        ExternalLoginPresenter presenter = this.presenter;
        RenviTro renviTro = contentRequest.renviTro;
        Context context = this.context;
        ContentIdFlow contentIdFlow = this.loginParamsSource;

        // Testing and setting loginInProgress under one monitor means two concurrent calls cannot
        // both launch a login. The second call sees true and is deferred.
        synchronized (presenter) {
            Intrinsics.checkNotNullParameter(renviTro, "loginRenviTro");
            Intrinsics.checkNotNullParameter(context, "context");

            // Only one external login at a time; later requests are deferred
            if (presenter.loginInProgress)
                return new ContentRequestResult.Deferred(contentRequest, DeferReason.Pending.INSTANCE);

            presenter.loginInProgress = true;

            // launch returns immediately and the coroutine later receives the presenter, the
            // request's RenviTro, the context and the content id flow. So this method reports
            // Handled before any login UI appears.
            BuildersKt.launch(presenter.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowLoginContentCoroutineKt.getShowLoginContentCoroutine().invoke(presenter, contentRequest.renviTro, context, contentIdFlow, continuation));
        }

        // This line is reached only after a launch, because a deferred call returns from inside
        // the synchronized block.
        return ContentRequestResult.Handled.INSTANCE;
    }
}
