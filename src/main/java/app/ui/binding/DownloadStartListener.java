package app.ui.binding;

import android.webkit.DownloadListener;

import kotlin.jvm.functions.Function1;

/**
 * Adapts the WebView download callback to a Kotlin one-argument function that receives only the
 * download URL; user agent, content disposition, MIME type and length are dropped.
 */
public final class DownloadStartListener implements DownloadListener {

    public final Function1 callback;

    public DownloadStartListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        callback.invoke(downloadUrl);
    }
}
