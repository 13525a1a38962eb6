/*
 * Scrolls the WebView back to the top whenever a scroll request event with a Unit payload arrives.
 * A null event or a null payload leaves the scroll position unchanged. Each emission runs on a
 * fresh copy that create builds.
 */
package app.content.viewmodel;

import android.view.View;

import app.databinding.WebViewBinding;
import app.intent.PageEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$9",
   f = "WebViewViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class ResetScrollAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;

   public final WebViewBinding binding;

   public ResetScrollAction(WebViewBinding binding, Continuation<? super ResetScrollAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      ResetScrollAction action = new ResetScrollAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      PageEvent event = (PageEvent)this.value;
      View webView = this.binding.webView;
      Intrinsics.checkNotNullExpressionValue(webView, "webView");
      if(event != null) {
         // The payload carries no data. All that matters is whether getContent returns non-null.
         Unit content = (Unit)event.getContent();
         if(content != null) {
            // Sets the vertical offset to 0 directly, with no animation. The horizontal position
            // is not touched.
            webView.setScrollY(0);
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object event, Object continuation) {
      return ((ResetScrollAction) (Object) create((PageEvent)event, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
