/*
 * Builds a WebViewViewModelBinding: it inflates the web view layout without attaching it, attaches
 * it only if asked, and then requires a WebView with the web_view id. The root must be a
 * SwipeRefreshLayout. A missing WebView raises a NullPointerException that names the id's
 * resource.
 */
package app.content.viewmodel;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding.WebViewViewModelBinding;
import app.resources.IdResources;
import app.resources.LayoutResources;

/** Function reference that inflates the web view layout. */
public final class WebViewInflater extends FunctionReferenceImpl implements Function3 {

  /**
   * Single shared instance. Arity 3 matches invoke's inflater, parent and attach-flag arguments.
   */
  public static final WebViewInflater INSTANCE = new WebViewInflater(3, WebViewViewModelBinding.class, "inflate",
      "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/WebViewViewModelBinding;",
      0);

  public WebViewInflater(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  /** Inflates the web view and optionally adds it to the parent. */
  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    LayoutInflater inflater = (LayoutInflater) p1;
    ViewGroup parent = (ViewGroup) p2;
    boolean addViewToParent = (boolean) p3;
    // attachToRoot false makes inflate return the new root rather than the parent, and the lookup
    // and cast below depend on that.
    View root = inflater.inflate(LayoutResources.web_view_view_model, parent, false);
    if (addViewToParent) {
      // When the flag is true, the root is added as the parent's last child before the WebView
      // check, so it stays attached even if that check then throws.
      parent.addView(root);
    }

    int id = IdResources.web_view;
    WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
    if (webView != null) {
      return new WebViewViewModelBinding((SwipeRefreshLayout) root, webView);
    }

    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
