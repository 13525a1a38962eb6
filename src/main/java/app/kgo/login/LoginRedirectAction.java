/*
 * A Function1 callback that turns a login redirect into LoginParams and hands them to the
 * cached-token handler's LoginParamsHandler. It starts from the request's absolute params. It then
 * adds the display URLs of three routes: the parsed loginUrl, the request result's source, and the
 * one named by _kgologin_from_url.
 */
package app.kgo.login;

import app.content.ContentRequest;
import app.content.RequestResultBase;
import app.loginparams.LoginParams;

import java.util.LinkedHashMap;

import renvitro.RenviTro;
import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRedirectAction implements Function1 {
    public final CachedTokenLoginRenviTroContentRequestHandler presenter;
    public final ContentRequest contentRequest;
    public final String loginUrl;

    public LoginRedirectAction(String loginUrl, ContentRequest contentRequest, CachedTokenLoginRenviTroContentRequestHandler presenter) {
        this.loginUrl = loginUrl;
        this.contentRequest = contentRequest;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        KurogoRouteParser.INSTANCE.getClass();
        KurogoRoute parsed = KurogoRouteParser.parse(loginUrl);
        // loginUrl must parse. Otherwise checkNotNull throws NullPointerException and the handler
        // is never called.
        Intrinsics.checkNotNull(parsed);
        ContentRequest contentRequest = this.contentRequest;
        RenviTro renviTro = contentRequest.renviTro;
        Intrinsics.checkNotNullParameter(renviTro, "renviTro");
        // The params are copied into a new LinkedHashMap, so LoginParams gets its own map with the
        // insertion order kept.
        LinkedHashMap get = new LinkedHashMap(renviTro.getAbsoluteParams());

        // The params are created with a null referrer, unlike AppSchemeLoginContentRequestHandler,
        // which passes the getter's RenviTro.
        LoginParams params = LoginParams.Companion.create(get, null);

        String displayUrl = parsed.getDisplayUrl();

        String src;
        RequestResultBase requestResultBase = contentRequest.result;
        KurogoRoute source;
        if (requestResultBase != null && (source = requestResultBase.getSource()) != null) {
            src = source.getDisplayUrl();
        } else {
            src = null;
        }
        // A missing result, or a result without a source, gives an empty string rather than null.
        if (src == null) {
            src = "";
        }

        String kgoLoginFrom;
        // An absent parameter and an unparsable URL both end up as an empty string in the copy
        // below.
        String fromUrl = renviTro.getParam("_kgologin_from_url");
        if (fromUrl != null) {
            KurogoRoute frkgoUrl = KurogoRouteParser.parse(fromUrl);
            if (frkgoUrl != null) {
                kgoLoginFrom = frkgoUrl.getDisplayUrl();
            } else {
                kgoLoginFrom = null;
            }
        } else {
            kgoLoginFrom = null;
        }

        LoginParams renviTro2 = LoginParams.copy(params, displayUrl, src, kgoLoginFrom != null ? kgoLoginFrom : "", 23);
        // The params go to the cached-token handler's own LoginParamsHandler field.
        presenter.loginParamsHandler.handle(renviTro2);
        return Unit.INSTANCE;
    }
}
