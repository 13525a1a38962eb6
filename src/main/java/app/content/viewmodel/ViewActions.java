/*
 * A single mapper whose behavior is chosen by kind: 0 filters sequence results, and any other
 * value refreshes a WebView.
 */
package app.content.viewmodel;

import api.sequencer.SequenceResult;

import android.webkit.WebView;

import java.util.List;

public final class ViewActions implements app.function.RowMapper {
    public final int kind;

    public ViewActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        switch (this.kind) {
            case 0:
                final SequenceResult result = (SequenceResult) view;
                // A null result and a result with no items both map to null.
                return result == null || ((List) result.items).isEmpty() ? null : result;
            default:
                final WebView webView = (WebView) view;
                intrinsics.Checks.checkNotNullParameter(webView, "$this$runOnUiThread");
                // Passing true also clears disk cache files, so the following reload fetches fresh
                // content.
                webView.clearCache(true);
                webView.reload();
                return core.Unit.INSTANCE;
        }
    }
}
