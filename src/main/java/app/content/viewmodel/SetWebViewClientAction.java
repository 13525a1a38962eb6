/*
 * Installs each emitted content WebViewClient on the WebView. Unlike the chrome client action, it
 * does not skip a null emission: a null client fails checkNotNull and throws. Each value runs on a
 * fresh copy that create builds.
 */
package app.content.viewmodel;

import android.webkit.WebView;

import app.databinding.WebViewBinding;
import app.web.ContentWebViewClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$3",
   f = "WebViewViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class SetWebViewClientAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;

   public final WebViewBinding binding;

   public SetWebViewClientAction(WebViewBinding binding, Continuation<? super SetWebViewClientAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      SetWebViewClientAction action = new SetWebViewClientAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ContentWebViewClient client = (ContentWebViewClient)this.value;
      WebView webView = this.binding.webView;
      Intrinsics.checkNotNullExpressionValue(webView, "webView");
      // Throws on a null client instead of passing null on to setWebViewClient.
      Intrinsics.checkNotNull(client);
      webView.setWebViewClient(client);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object client, Object continuation) {
      return ((SetWebViewClientAction) (Object) create((ContentWebViewClient)client, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
