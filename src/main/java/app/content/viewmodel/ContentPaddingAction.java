/*
 * Sets the content frame's top padding from the emitted (ignore flag, insets) pair and leaves the
 * other three paddings as they are. Each emission runs on a fresh instance that create builds.
 */
package app.content.viewmodel;

import android.view.View;

import androidx.core.graphics.Insets;

import app.databinding.ScreenBinding;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "welbemex.kurogo.content.viewmodel.ScreenViewModelBinder$bind$12",
   f = "ScreenViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class ContentPaddingAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;

   public final ScreenBinding binding;

   public ContentPaddingAction(ScreenBinding binding, Continuation<? super ContentPaddingAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      ContentPaddingAction action = new ContentPaddingAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Pair pair = (Pair)this.value;
      boolean ignoreInsets = (Boolean)pair.getFirst();
      Insets insets = (Insets)pair.getSecond();
      // Example: flag false with insets.top 24 gives top padding 24. Flag true gives 0, which
      // undoes a top inset applied earlier.
      int top = ignoreInsets ? 0 : insets.top;
      View contentFrame = this.binding.contentFrame;
      Intrinsics.checkNotNullExpressionValue(contentFrame, "contentFrame");
      // Left, right and bottom are read back from the view, so padding set elsewhere on those
      // edges is kept.
      contentFrame.setPadding(contentFrame.getPaddingLeft(), top, contentFrame.getPaddingRight(), contentFrame.getPaddingBottom());
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object pair, Object continuation) {
      return ((ContentPaddingAction) (Object) create((Pair)pair, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
