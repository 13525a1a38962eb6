/*
 * Inflates or binds the web page layout and hands its views up to WebViewBinding. Both inflate
 * overloads end in bind, which looks up the WebView by id under the given root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout web_view_view_model.xml, as the Android build generates it. */
public final class WebViewViewModelBinding extends WebViewBinding {
    public final SwipeRefreshLayout rootView;

    public WebViewViewModelBinding(SwipeRefreshLayout rootView, WebView webView) {
        super(rootView, webView);
        this.rootView = rootView;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static WebViewViewModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent only for its layout parameters and is not
        // attached, so the returned view is the layout's own root; with attachToParent it is then
        // added by hand.
        View root = inflater.inflate(R.layout.web_view_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewViewModelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root itself is cast, so it must be a SwipeRefreshLayout; any other root type
            // throws ClassCastException here.
            return new WebViewViewModelBinding((SwipeRefreshLayout) rootView, webView);
        }
        // Reached only through the break above, when no WebView child exists; the id's resource
        // name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
