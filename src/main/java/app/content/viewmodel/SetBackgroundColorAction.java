/*
 * Applies the emitted theme color to the WebView's background, or removes the background when the
 * emitted theme is null. Each emission runs on a fresh instance that create builds.
 */
package app.content.viewmodel;

import android.view.View;

import app.databinding.WebViewViewModelBinding;
import app.theme.ColorValue;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$8",
   f = "WebViewViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class SetBackgroundColorAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;

   public final WebViewViewModelBinding binding;

   public SetBackgroundColorAction(WebViewViewModelBinding binding, Continuation<? super SetBackgroundColorAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      SetBackgroundColorAction action = new SetBackgroundColorAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ColorValue theme = (ColorValue)this.value;
      View webView = this.binding.webView;
      Intrinsics.checkNotNullExpressionValue(webView, "webView");
      Integer color;
      if(theme != null) {
         // Boxing the color lets a missing theme and a present color take separate branches below.
         color = Integer.valueOf(theme.color);
      } else {
         color = null;
      }

      if(color != null) {
         webView.setBackgroundColor(color);
      } else {
         // Clearing the background drawable, rather than setting a color, means the previous
         // theme's color is not kept.
         webView.setBackground(null);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object theme, Object continuation) {
      return ((SetBackgroundColorAction) (Object) create((ColorValue)theme, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
