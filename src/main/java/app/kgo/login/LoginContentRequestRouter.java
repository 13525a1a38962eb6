package app.kgo.login;

import android.content.Context;

import app.content.ContentRequest;
import app.contenthandler.BiometricChallengeUiAdapter;
import app.data.DataSource;
import kotlinx.coroutines.flow.Flow;
import app.di.LoginReferrerGetter;
import app.loginparams.LoginParamsHandler;
import app.modal.ModalContentPresenter;
import app.requesthandler.ContentRequestHandler;
import app.requestresult.ContentRequestResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Entry point for login URLs, delegating to the composite handler.
 */
public final class LoginContentRequestRouter implements ContentRequestHandler {
    public final LoginReferrerGetter loginSettingsSource;

    public final Lazy lazyHandlers;

    public LoginContentRequestRouter(Context context, CoroutineScope loginCoroutineScope, DataSource dataSource, ModalContentPresenter modalContentPresenter, boolean z, LoginParamsHandler renviTroHandler, ExternalLoginPresenter externalLoginPresenter, BiometricChallengeUiAdapter biometricChallengeUiAdapter, Flow contentIdProvider, LoginReferrerGetter renviTroProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loginCoroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(renviTroHandler, "loginParamsHandler");
        this.loginSettingsSource = renviTroProvider;

        // The router passes itself to the provider so the provider can read loginSettingsSource.
        // The handlers are built lazily, so that field must already be set, as it is on the line
        // above.
        this.lazyHandlers = LazyKt.lazy(new LoginContentRequestHandlerProvider(renviTroHandler, this, context, loginCoroutineScope, biometricChallengeUiAdapter, dataSource, modalContentPresenter, z, externalLoginPresenter, contentIdProvider));
    }

    @Override
    public final boolean canHandleContentRequest(final ContentRequest contentRequest) {
        boolean canHandle;
        // Invalid URLs are rejected before the lazy handlers are built.
        if (contentRequest.renviTro.getAbsoluteUri() != null) {
            ContentRequestHandler handler = (ContentRequestHandler) this.lazyHandlers.getValue();
            canHandle = handler.canHandleContentRequest(contentRequest);
        } else {
            canHandle = false;
        }
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(final ContentRequest contentRequest) {
        // Does not check validity again; callers are expected to call canHandleContentRequest
        // first.
        final ContentRequestHandler handler = (ContentRequestHandler) this.lazyHandlers.getValue();
        return handler.handleContentRequest(contentRequest);
    }
}
