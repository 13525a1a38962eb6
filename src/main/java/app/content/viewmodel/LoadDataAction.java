/*
 * Reloads the WebView from cached page data each time a page event arrives. The call is made only
 * when the event, its refresh options and their refresh data are all non-null, and any null along
 * that chain makes the emission a no-op.
 */
package app.content.viewmodel;

import android.webkit.WebView;

import app.databinding.WebViewBinding;
import app.intent.PageEvent;
import app.page.PageRefreshData;
import app.page.PageRefreshOptions;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$7",
   f = "WebViewViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class LoadDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;

   public final WebViewBinding binding;

   public LoadDataAction(WebViewBinding binding, Continuation<? super LoadDataAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      LoadDataAction action = new LoadDataAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      PageEvent event = (PageEvent)this.value;
      WebView webView = this.binding.webView;
      Intrinsics.checkNotNullExpressionValue(webView, "webView");
      if(event != null) {
         // The payload is read with getContent. A null payload means nothing is reloaded.
         PageRefreshOptions options = (PageRefreshOptions)event.getContent();
         if(options != null) {
            PageRefreshData refreshData = options.pageRefreshData;
            if(refreshData != null) {
               String baseUrl = refreshData.baseUrl;
               // The base URL is passed twice: once as the base for resolving relative links in
               // the data, and once as the history entry URL. The data, content type and encoding
               // go through as they are.
               webView.loadDataWithBaseURL(baseUrl, refreshData.data, refreshData.contentType, refreshData.encoding, baseUrl);
            }
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object event, Object continuation) {
      return ((LoadDataAction) (Object) create((PageEvent)event, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
