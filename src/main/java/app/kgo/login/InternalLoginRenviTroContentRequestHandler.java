/*
 * Handles valid _kgologin_action requests that are in a native browser context. With internal
 * login enabled, it claims them and shows the rewritten request through the ModalContentPresenter.
 * With it disabled, both the check and the handling go to a handler obtained lazily from the
 * DataSource. handleContentRequest rewrites the request to target the route parsed from the auth
 * return URL, and sets the page URL to that route's target.
 */
package app.kgo.login;

import kotlin.text.StringsKt;

import kotlin.LazyKt;

import timber.log.Timber;

import app.content.ContentRequest;
import app.data.DataSource;
import app.di.LoginReferrerGetter;
import app.intent.AuthUrlUtils;

import app.modal.ModalContentPresenter;
import app.page.PageState;
import app.requesthandler.ContentRequestHandler;
import app.requestresult.ContentRequestResult;

import renvitro.RenviTro;
import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class InternalLoginRenviTroContentRequestHandler implements ContentRequestHandler {
    public final boolean internalLoginEnabled;
    public final ModalContentPresenter internalLoginHandler;

    public final LoginReferrerGetter loginSettingsSource;

    /**
     * getValue is reached only when internalLoginEnabled is false, so the DataSource is never read
     * while internal login is enabled.
     */
    public final Lazy lazyInternalHandler;

    static {
        StringsKt.take("InternalLoginRenviTroContentRequestHandler", 23);
    }

    public InternalLoginRenviTroContentRequestHandler(DataSource dataSource, ModalContentPresenter modalContentPresenter, boolean z, LoginReferrerGetter loginReferrerGetter) {
        this.internalLoginHandler = modalContentPresenter;
        this.internalLoginEnabled = z;
        this.loginSettingsSource = loginReferrerGetter;

        this.lazyInternalHandler = LazyKt.lazy(dataSource::get);
    }

    @Override
    public final boolean canHandleContentRequest(final ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        RenviTro renviTro = contentRequest.renviTro;
        boolean z = renviTro.isValid() && renviTro.hasParam("_kgologin_action") && AuthUrlUtils.isNativeBrowserContext(renviTro);
        // Cases: a matching request with internal login enabled stays true. A matching request
        // with it disabled defers to the lazy handler's answer. A non-matching request gives false
        // whatever the setting.
        if (!z || !this.internalLoginEnabled) {
            if (z && !this.internalLoginEnabled) {
                z = ((ContentRequestHandler) this.lazyInternalHandler.getValue()).canHandleContentRequest(contentRequest);
            } else {
                z = false;
            }
        }
        final StringBuilder sb = new StringBuilder("canHandleContentRequest: ");
        sb.append(z);
        Timber.d(sb.toString());
        return z;
    }

    @Override
    public final ContentRequestResult handleContentRequest(final ContentRequest contentRequest) {
        final PageState pageState = contentRequest.page;
        RenviTro renviTro = contentRequest.renviTro;
        // The referrer from the getter may be null, and then a null display URL is passed to
        // prepareAuthReturn.
        RenviTro loginRenviTro = (RenviTro) this.loginSettingsSource.get();
        String loginReferringRenviTro;
        if (loginRenviTro != null) {
            loginReferringRenviTro = loginRenviTro.getDisplayUrl();
        } else {
            loginReferringRenviTro = null;
        }

        String loginReturn = AuthUrlUtils.prepareAuthReturn(
                renviTro,
                loginReferringRenviTro);
        KurogoRouteParser.INSTANCE.getClass();
        // If the return URL does not parse, the request keeps its original RenviTro. Otherwise the
        // parsed KurogoRoute becomes the new target.
        KurogoRoute parsedLoginReturn = KurogoRouteParser.parse(loginReturn);
        RenviTro targetRenviTro;
        if (parsedLoginReturn == null) {
            targetRenviTro = renviTro;
        } else {
            targetRenviTro = parsedLoginReturn;
        }

        String page = null;
        if (parsedLoginReturn != null) {
            page = parsedLoginReturn.getTarget();
        }
        // The current page URL is kept when the return URL did not parse or the parsed route has
        // no target.
        if (page == null) {
            page = pageState.url;
        }

        PageState pageState2 = PageState.copy(pageState, page, null, null, 30);

        ContentRequest loginRequest = ContentRequest.copy(contentRequest, targetRenviTro, pageState2, null, null, 124);
        // When enabled, the modal shows the rewritten request and the result is Handled. Otherwise
        // the lazy handler receives the same rewritten request and decides the result itself.
        if (this.internalLoginEnabled) {
            this.internalLoginHandler.show(loginRequest);
            return ContentRequestResult.Handled.INSTANCE;
        }

        return ((ContentRequestHandler) this.lazyInternalHandler.getValue()).handleContentRequest(loginRequest);
    }
}
