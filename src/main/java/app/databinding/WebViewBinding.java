/*
 * Holds the web page's swipe-to-refresh layout and its WebView for code that works with any
 * binding of that layout. The concrete binding passes both views up through the protected
 * constructor, and both layout fields refer to the same object.
 */
package app.databinding;

import android.webkit.WebView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** The web page's views (layout web_view_view_model), as the web actions name them. */
public abstract class WebViewBinding implements ViewBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;

    protected WebViewBinding(SwipeRefreshLayout refreshLayout, WebView webView) {
        this.refreshLayout = refreshLayout;
        this.swipeRefreshLayout = refreshLayout;
        this.webView = webView;
    }
}
