/*
 * Registers each bridge object the view model emits on the binding's WebView as the JavaScript
 * interface named "interception". For each value the collector calls invoke, which uses create to
 * build a new copy of this lambda holding the value and then runs invokeSuspend on that copy at
 * once, so nothing suspends.
 */
package app.content.viewmodel;

import android.webkit.WebView;

import app.databinding.WebViewBinding;
import app.webview.InterceptionBridge;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$6",
   f = "WebViewViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class AddJavascriptInterfaceAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the emitted bridge. Only create sets it, so the instance handed to the collector keeps
   // it null.
   public Object value;

   public final WebViewBinding binding;

   public AddJavascriptInterfaceAction(WebViewBinding binding, Continuation<? super AddJavascriptInterfaceAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      AddJavascriptInterfaceAction action = new AddJavascriptInterfaceAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      InterceptionBridge bridge = (InterceptionBridge)this.value;
      WebView webView = this.binding.webView;
      Intrinsics.checkNotNullExpressionValue(webView, "webView");
      // A null bridge throws here rather than registering nothing under the interface name.
      Intrinsics.checkNotNull(bridge);
      // Page script reaches the bridge through the name "interception".
      webView.addJavascriptInterface(bridge, "interception");
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object bridge, Object continuation) {
      return ((AddJavascriptInterfaceAction) (Object) create((InterceptionBridge)bridge, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
