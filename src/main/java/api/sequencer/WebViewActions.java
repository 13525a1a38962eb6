/*
 * Each kind accepts only its own input type: kind 0 needs a RenviTro, 1 needs a successful
 * ApiResult, and any other kind needs a WebView; anything else fails on the cast. Only the WebView
 * kind has a side effect, and it returns Unit because it has no value to give.
 */
package api.sequencer;

import android.webkit.WebView;

import renvitro.RenviTro;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Small functions selected by kind: render a URL, read the login hash, or step a WebView back.
 */
public final class WebViewActions implements Function1 {

    public final int kind;

    public WebViewActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                RenviTro url = (RenviTro) input;
                Intrinsics.checkNotNullParameter(url, "it");
                return url.getAbsoluteUrl();
            }
            case 1:
                // Any ApiResult other than Success fails on the cast.
                return ((ApiResult.Success) input).loginHash;
            default: {
                WebView view = (WebView) input;
                // WebView methods have to be called on the thread that owns the view, so this kind
                // may only be invoked from there.
                view.goBack();
                return Unit.INSTANCE;
            }
        }
    }
}
