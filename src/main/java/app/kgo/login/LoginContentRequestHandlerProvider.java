/*
 * Builds the login handler chain when invoked, serving as the Function0 that
 * LoginContentRequestRouter holds in its Lazy. invoke creates four handlers from the dependencies
 * captured by the constructor and the router's loginSettingsSource: app scheme, cached token,
 * internal and external. It wraps them in a CompositeContentRequestHandler. Each call to invoke
 * builds new handler instances.
 */
package app.kgo.login;

import H2.a_2;

import K4.D_2;

import android.content.Context;

import app.contenthandler.BiometricChallengeUiAdapter;
import app.data.DataSource;
import app.di.ContentIdFlow;
import app.loginparams.LoginParamsHandler;
import app.modal.ModalContentPresenter;
import app.requesthandler.CompositeContentRequestHandler;
import app.requesthandler.ContentRequestHandler;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LoginContentRequestHandlerProvider implements Function0 {
    public final boolean internalLoginEnabled;
    public final ModalContentPresenter internalLoginHandler;
    public final ExternalLoginPresenter presenter;
    public final DataSource dataSource;

    public final BiometricChallengeUiAdapter sessionStore;
    /**
     * The router's loginSettingsSource is read inside invoke, not in the constructor, so it must
     * be assigned before invoke runs. LoginContentRequestRouter assigns it before it creates this
     * provider.
     */
    public final LoginContentRequestRouter router;

    public final D_2 coroutineScope;
    public final Context context;
    public final ContentIdFlow loginParamsSettings;
    public final LoginParamsHandler loginParamsHandler;

    public LoginContentRequestHandlerProvider(LoginParamsHandler loginParamsHandler, LoginContentRequestRouter loginContentRequestRouter, Context context,
                                              D_2 coroutineScope, BiometricChallengeUiAdapter biometricChallengeUiAdapter, DataSource dataSource,
                                              ModalContentPresenter modalContentPresenter, boolean z, ExternalLoginPresenter externalLoginPresenter, ContentIdFlow contentIdFlow) {
        this.loginParamsHandler = loginParamsHandler;
        this.router = loginContentRequestRouter;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.sessionStore = biometricChallengeUiAdapter;
        this.dataSource = dataSource;
        this.internalLoginHandler = modalContentPresenter;
        this.internalLoginEnabled = z;
        this.presenter = externalLoginPresenter;
        this.loginParamsSettings = contentIdFlow;
    }

    @Override
    public final Object invoke() {
        LoginContentRequestRouter loginContentRequestRouter = this.router;

        // The app-scheme and internal handlers share the router's referrer getter, so both see the
        // same referring RenviTro.
        AppSchemeLoginContentRequestHandler appSchemeHandler = new AppSchemeLoginContentRequestHandler(this.loginParamsHandler, loginContentRequestRouter.loginSettingsSource);

        CachedTokenLoginRenviTroContentRequestHandler cachedTokenHandler = new CachedTokenLoginRenviTroContentRequestHandler(this.context, this.coroutineScope, this.loginParamsHandler, this.sessionStore);

        InternalLoginRenviTroContentRequestHandler internalHandler = new InternalLoginRenviTroContentRequestHandler(this.dataSource, this.internalLoginHandler, this.internalLoginEnabled, loginContentRequestRouter.loginSettingsSource);

        // All external handlers built here share one ExternalLoginPresenter, and therefore one
        // in-progress flag and one lock.
        ExternalLoginRenviTroContentRequestHandler externalHandler = new ExternalLoginRenviTroContentRequestHandler(this.presenter, this.context, this.loginParamsSettings);

        // The delegates are passed in this order: app scheme, cached token, internal, external.
        // The internal and external handlers test isNativeBrowserContext in opposite ways, so a
        // _kgologin_action request matches at most one of those two.
        List delegates = a_2.d(new ContentRequestHandler[]{appSchemeHandler, cachedTokenHandler, internalHandler, externalHandler});
        return new CompositeContentRequestHandler(delegates);
    }
}
