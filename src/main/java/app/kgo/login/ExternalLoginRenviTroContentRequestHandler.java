package app.kgo.login;

import H4.p_2;

import K4.b0_2;

import Z6.a_2;

import android.content.Context;

import app.content.ContentRequest;
import app.di.ContentIdFlow;
import app.intent.AuthUrlUtils;
import app.requesthandler.ContentRequestHandler;
import app.requestresult.ContentRequestResult;
import app.requestresult.DeferReason;

import renvitro.RenviTro;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles _kgologin_action URLs that are not in a native browser context by starting an external
 * login on the presenter's scope.
 */
public final class ExternalLoginRenviTroContentRequestHandler implements ContentRequestHandler {
    public final ExternalLoginPresenter presenter;

    public final Context context;

    public final ContentIdFlow loginParamsSource;

    static {
        p_2.M(23, "ExternalLoginRenviTroContentRequestHandler");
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
        // The native-browser check is the exact inverse of the internal handler's check, so at
        // most one of the two claims a given login URL.
        boolean z = renviTro.isValid() && renviTro.hasParam("_kgologin_action") && !AuthUrlUtils.isNativeBrowserContext(renviTro);
        final StringBuilder sb = new StringBuilder("canHandleContentRequest: ");
        sb.append(z);
        a_2.a.a(sb.toString());
        return z;
    }

    @Override
    public final ContentRequestResult handleContentRequest(final ContentRequest contentRequest) {
        ExternalLoginPresenter presenter = this.presenter;
        RenviTro renviTro = contentRequest.renviTro;
        Context context = this.context;
        ContentIdFlow contentIdFlow = this.loginParamsSource;

        // Locking on the presenter makes the check and the set of loginInProgress one step, so two
        // concurrent requests cannot both start a login.
        synchronized (presenter) {
            Intrinsics.checkNotNullParameter(renviTro, "loginRenviTro");
            Intrinsics.checkNotNullParameter(context, "context");

            // Only one external login at a time; later requests are deferred
            if (presenter.loginInProgress)
                return new ContentRequestResult.Deferred(contentRequest, DeferReason.Pending.INSTANCE);

            // Set before the launch so a request arriving while the coroutine starts is deferred.
            presenter.loginInProgress = true;

            b0_2.b(presenter.coroutineScope, null, null, new ShowLoginContentCoroutine(presenter, renviTro, context, contentIdFlow, null), 3);
        }

        return ContentRequestResult.Handled.INSTANCE;
    }
}
