/*
 * Installs each emitted WebChromeClient on the WebView. A null emission is skipped, so the client
 * installed last stays in place. Each value runs on a fresh copy that create builds.
 */
package app.content.viewmodel;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.databinding.WebViewViewModelBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$4",
   f = "WebViewViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class SetWebChromeClientAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;

   public final WebViewViewModelBinding binding;

   public SetWebChromeClientAction(WebViewViewModelBinding binding, Continuation<? super SetWebChromeClientAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      SetWebChromeClientAction action = new SetWebChromeClientAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      WebChromeClient chromeClient = (WebChromeClient)this.value;
      WebView webView = this.binding.webView;
      Intrinsics.checkNotNullExpressionValue(webView, "webView");
      // Without this check a null value would reach setWebChromeClient. Skipping it keeps the
      // earlier client.
      if(chromeClient != null) {
         webView.setWebChromeClient(chromeClient);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object chromeClient, Object continuation) {
      return ((SetWebChromeClientAction) (Object) create((WebChromeClient)chromeClient, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
