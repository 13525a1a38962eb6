/*
 * A single entry point for login content requests that forwards them to a handler chain. The
 * constructor stores the referrer getter and wraps a LoginContentRequestHandlerProvider, given
 * this router, in lazyHandlers. Both request methods obtain the chain through that Lazy.
 */
package app.kgo.login;

import K4.H_2;
import K4.f0_2;

import android.content.Context;

import app.content.ContentRequest;
import app.contenthandler.BiometricChallengeUiAdapter;
import app.data.DataSource;
import app.di.ContentIdFlow;
import app.di.LoginReferrerGetter;
import app.loginparams.LoginParamsHandler;
import app.modal.ModalContentPresenter;
import app.requesthandler.ContentRequestHandler;
import app.requestresult.ContentRequestResult;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class LoginContentRequestRouter implements ContentRequestHandler {
    public final LoginReferrerGetter loginSettingsSource;

    public final Lazy lazyHandlers;

    public LoginContentRequestRouter(Context context, f0_2 loginCoroutineScope, DataSource dataSource, ModalContentPresenter modalContentPresenter, boolean z, LoginParamsHandler renviTroHandler, ExternalLoginPresenter externalLoginPresenter, BiometricChallengeUiAdapter biometricChallengeUiAdapter, ContentIdFlow contentIdProvider, LoginReferrerGetter renviTroProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loginCoroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(renviTroHandler, "loginParamsHandler");
        // This is assigned before the provider is created because the provider reads the router's
        // loginSettingsSource when it builds the app-scheme and internal handlers.
        this.loginSettingsSource = renviTroProvider;

        // The router passes itself so the provider can reach loginSettingsSource.
        this.lazyHandlers = H_2.m(new LoginContentRequestHandlerProvider(renviTroHandler, this, context, loginCoroutineScope, biometricChallengeUiAdapter, dataSource, modalContentPresenter, z, externalLoginPresenter, contentIdProvider));
    }

    @Override
    public final boolean canHandleContentRequest(final ContentRequest contentRequest) {
        boolean canHandle;
        // An invalid RenviTro is rejected here without reading lazyHandlers.
        if (contentRequest.renviTro.isValid()) {
            ContentRequestHandler handler = (ContentRequestHandler) this.lazyHandlers.getValue();
            canHandle = handler.canHandleContentRequest(contentRequest);
        } else {
            canHandle = false;
        }
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(final ContentRequest contentRequest) {
        // Unlike canHandleContentRequest, this method does not test isValid and always resolves
        // the chain.
        final ContentRequestHandler handler = (ContentRequestHandler) this.lazyHandlers.getValue();
        return handler.handleContentRequest(contentRequest);
    }
}
