/*
 * Wires a web view model to its WebView screen. It sets up pull to refresh, loads the repository's
 * content right away, applies WebSettings, and starts collectors that forward view model streams
 * to the actions in this package. Clients, the JavaScript bridge, cached reloads, the theme color,
 * scroll resets and native API callbacks all arrive through those collectors. The WebView's own
 * scroll changes flow the other way, back into the view model. The first load is issued before any
 * of the client collectors are started.
 */
package app.content.viewmodel;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.auth.Preferences;
import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.binder.WebViewScrollFlow;
import app.databinding.WebViewViewModelBinding;
import app.flow.FlowOperator;
import app.refresh.RefreshAdapter;
import app.state.ContentState;
import app.ui.binding.DownloadStartListener;
import kotlinx.coroutines.flow.FlowKt;
import app.web.WebContent;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class WebViewBinder implements ViewBinder {
   @Override
   public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel model) {
      WebViewViewModelBinding binding = (WebViewViewModelBinding)viewBinding;
      WebViewViewModel viewModel = (WebViewViewModel)model;
      Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      SwipeRefreshLayout refreshLayout = binding.refreshLayout;
      // With no repository or no state, refresh stays disabled. Example: state.refreshable true
      // enables the swipe gesture.
      ContentState state = viewModel.repository == null ? null : viewModel.repository.state;
      boolean refreshable = false;
      if(state != null) {
         refreshable = state.refreshable;
      }

      refreshLayout.setEnabled(refreshable);
      binding.refreshLayout.setOnRefreshListener(new RefreshAdapter(viewModel));
      FlowBindings.collectIn(viewModel.loadingStateLiveData, coroutineScope, new WebViewRefreshCollector(binding, (Continuation)null));
      WebView webView = binding.webView;
      WebContent content = viewModel.repository;
      if(content != null) {
         String baseUrl = content.baseUrl;
         String data = content.data;
         // Null data loads as an empty page instead of skipping the load.
         if(data == null) {
            data = "";
         }

         // The base URL is used both for resolving relative links and as the history URL.
         webView.loadDataWithBaseURL(baseUrl, data, content.contentType, content.encoding, baseUrl);
      }

      FlowBindings.collectIn(viewModel.siteLiveData, coroutineScope, new SetWebViewClientAction(binding, (Continuation)null));
      FlowBindings.collectIn(viewModel.chromeClientLiveData, coroutineScope, new SetWebChromeClientAction(binding, (Continuation)null));
      WebSettings settings = binding.webView.getSettings();
      settings.setBlockNetworkImage(false);
      settings.setBlockNetworkLoads(false);
      settings.setGeolocationEnabled(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(false);
      settings.setLoadsImagesAutomatically(true);
      settings.setMediaPlaybackRequiresUserGesture(true);
      settings.setNeedInitialFocus(true);
      settings.setSupportMultipleWindows(false);
      settings.setSupportZoom(true);
      settings.setLoadWithOverviewMode(true);
      settings.setUseWideViewPort(true);
      settings.setAllowContentAccess(false);
      settings.setAllowFileAccess(false);
      settings.setDatabaseEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setJavaScriptEnabled(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      // Mode 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, which leaves the choice of
      // insecure subresources on secure pages to the WebView.
      settings.setMixedContentMode(2);
      // The user agent comes from preferences and replaces the default string completely.
      settings.setUserAgentString(Preferences.getUserAgent());
      // Built-in pinch zoom stays on while the on-screen zoom buttons are hidden.
      settings.setBuiltInZoomControls(true);
      settings.setDisplayZoomControls(false);
      WebView downloadWebView = binding.webView;
      ContentNavigator requestDownload = viewModel.contentNavigator;
      // Download requests go to the content navigator, and a null navigator throws here before the
      // listener is set.
      Intrinsics.checkNotNullParameter(requestDownload, "requestDownload");
      downloadWebView.setDownloadListener(new DownloadStartListener(requestDownload));
      FlowBindings.collectIn(viewModel.messageLiveData, coroutineScope, new NativeApiCallbackAction(binding, (Continuation)null));
      // The JavaScript bridge is attached through its collector, after JavaScript is enabled
      // above.
      FlowBindings.collectIn(viewModel.pageLiveData, coroutineScope, new AddJavascriptInterfaceAction(binding, (Continuation)null));
      FlowBindings.collectIn(viewModel.cachedPageUpdatesLiveData, coroutineScope, new LoadDataAction(binding, (Continuation)null));
      FlowBindings.collectIn(viewModel.themeLiveData, coroutineScope, new SetBackgroundColorAction(binding, (Continuation)null));
      FlowBindings.collectIn(viewModel.scrollRequestLiveData, coroutineScope, new ResetScrollAction(binding, (Continuation)null));
      // The starting vertical scroll is taken from the view model's pendingUpdateCount field.
      binding.webView.setScrollY(viewModel.pendingUpdateCount);
      WebView scrollWebView = binding.webView;
      // WebView scroll callbacks are turned into a callback flow and collected into the view
      // model, the reverse of the other bindings.
      FlowBindings.collectOn(FlowKt.callbackFlow(new WebViewScrollFlow(scrollWebView, (Continuation)null)), coroutineScope, new WebViewStateCollector(viewModel, (Continuation)null));
      Flow siteFlow = FlowLiveDataConversions.asFlow(viewModel.siteLiveData);
      // The site data is collected a second time here: it is converted from LiveData to a Flow,
      // wrapped in FlowOperator, and drives a coroutine that is given the view model, the scope
      // and the binding.
      FlowBindings.collectLatestIn(new FlowOperator(siteFlow, 0), coroutineScope, new WebViewBindingCoroutine(viewModel, coroutineScope, binding, (Continuation)null));
   }

   @Override
   public final Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }
}
