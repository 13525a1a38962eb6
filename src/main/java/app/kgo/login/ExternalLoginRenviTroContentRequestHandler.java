package app.kgo.login;

import android.content.Context;

import app.content.ContentRequest;
import kotlinx.coroutines.flow.Flow;
import app.intent.AuthUrlUtils;
import app.requesthandler.ContentRequestHandler;
import app.requestresult.ContentRequestResult;
import app.requestresult.DeferReason;

import renvitro.KurogoRoute;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

/**
 * Handles _kgologin_action URLs that are not in a native browser context by starting an external
 * login on the presenter's scope.
 */
public final class ExternalLoginRenviTroContentRequestHandler implements ContentRequestHandler {
    public final ExternalLoginPresenter presenter;

    public final Context context;

    public final Flow loginParamsSource;

    static {
        StringsKt.take("ExternalLoginRenviTroContentRequestHandler", 23);
    }

    public ExternalLoginRenviTroContentRequestHandler(ExternalLoginPresenter externalLoginPresenter, Context context, Flow contentIdFlow) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.presenter = externalLoginPresenter;
        this.context = context;
        this.loginParamsSource = contentIdFlow;
    }

    @Override
    public final boolean canHandleContentRequest(final ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        KurogoRoute renviTro = contentRequest.renviTro;
        // The native-browser check is the exact inverse of the internal handler's check, so at
        // most one of the two claims a given login URL.
        boolean z = renviTro.getAbsoluteUri() != null && renviTro.hasParam("_kgologin_action") && !AuthUrlUtils.isNativeBrowserContext(renviTro);
        final StringBuilder sb = new StringBuilder("canHandleContentRequest: ");
        sb.append(z);
        Timber.d(sb.toString());
        return z;
    }

    @Override
    public final ContentRequestResult handleContentRequest(final ContentRequest contentRequest) {
        ExternalLoginPresenter presenter = this.presenter;
        KurogoRoute renviTro = contentRequest.renviTro;
        Context context = this.context;
        Flow contentIdFlow = this.loginParamsSource;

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

            BuildersKt.launch(presenter.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowLoginContentCoroutine(presenter, renviTro, context, contentIdFlow, null));
        }

        return ContentRequestResult.Handled.INSTANCE;
    }
}
