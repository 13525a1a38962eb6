/*
 * Claims login requests whose original URL starts with AuthConstants.PLAIN_URL_NO_TABS and turns
 * them into LoginParams for the LoginParamsHandler. canHandleContentRequest checks the request's
 * validity and that prefix. handleContentRequest builds the params from the request's absolute
 * params plus the RenviTro supplied by the referrer getter, then reports the request as handled.
 */
package app.kgo.login;

import kotlin.text.StringsKt;


import timber.log.Timber;

import app.auth.AuthConstants;
import app.content.ContentRequest;
import app.di.LoginReferrerGetter;
import app.loginparams.LoginParams;
import app.loginparams.LoginParamsHandler;
import app.requesthandler.ContentRequestHandler;
import app.requestresult.ContentRequestResult;

import renvitro.RenviTro;

import kotlin.jvm.internal.Intrinsics;

public final class AppSchemeLoginContentRequestHandler implements ContentRequestHandler {
    public final LoginReferrerGetter renviTroSupplier;

    public final LoginParamsHandler loginParamsHandler;

    static {
        StringsKt.take("AppPackageSchemeLoginRenviTroContentRequestHandler", 23);
    }

    public AppSchemeLoginContentRequestHandler(LoginParamsHandler loginParamsHandler, LoginReferrerGetter loginReferrerGetter) {
        Intrinsics.checkNotNullParameter(loginParamsHandler, "loginParamsHandler");
        this.loginParamsHandler = loginParamsHandler;
        this.renviTroSupplier = loginReferrerGetter;
    }

    @Override
    public final boolean canHandleContentRequest(final ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        RenviTro renviTroBase = contentRequest.renviTro;
        boolean z = false;
        // An invalid RenviTro is rejected before getOriginalUrl is read, and a null original URL
        // also yields false. The prefix test is case-sensitive because ignoreCase is false.
        if (renviTroBase.isValid()) {
            String url = renviTroBase.getOriginalUrl();
            z = url != null && StringsKt.startsWith(url, AuthConstants.PLAIN_URL_NO_TABS, false);
        }
        final StringBuilder sb = new StringBuilder("canHandleContentRequest: ");
        sb.append(z);
        Timber.d(sb.toString());
        return z;
    }

    @Override
    public final ContentRequestResult handleContentRequest(final ContentRequest contentRequest) {
        final RenviTro url = contentRequest.renviTro;
        // The getter's value is cast to RenviTro and passed as the second argument of
        // LoginParams.create, beside the absolute params of the incoming request.
        final RenviTro renviTro = (RenviTro) this.renviTroSupplier.get();
        Intrinsics.checkNotNullParameter(url, "renviTro");
        this.loginParamsHandler.handle(LoginParams.Companion.create(url.getAbsoluteParams(), renviTro));
        // Handled is returned unconditionally, and an exception thrown by handle propagates to the
        // caller instead of producing another result.
        return ContentRequestResult.Handled.INSTANCE;
    }
}
