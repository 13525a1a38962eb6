/*
 * Applies the bottom system inset as bottom padding on the screen's root view, or clears it, each
 * time an (ignore flag, insets) pair is emitted. Each value runs on a new instance that create
 * builds. Left, top and right padding are read back from the view, so only the bottom edge
 * changes.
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
   c = "welbemex.kurogo.content.viewmodel.ScreenViewModelBinder$bind$5",
   f = "ScreenViewModelBinder.kt",
   l = {}, m = "invokeSuspend"
)
public final class BottomPaddingAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;

   public final ScreenBinding binding;

   public BottomPaddingAction(ScreenBinding binding, Continuation<? super BottomPaddingAction> continuation) {
      super(2, (Continuation)continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      BottomPaddingAction action = new BottomPaddingAction(this.binding, (Continuation)continuation);
      action.value = value;
      return (Continuation)action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // The pair has the same shape PairFactory builds: the first element is a Boolean flag and
      // the second is the Insets. A null flag fails when it is unboxed.
      Pair pair = (Pair)this.value;
      boolean ignoreInsets = (Boolean)pair.getFirst();
      Insets insets = (Insets)pair.getSecond();
      ScreenBinding screenBinding = this.binding;
      // Example: flag false with insets.bottom 48 gives bottom padding 48. Flag true gives 0
      // whatever the insets are, so it removes an inset applied earlier.
      if(!ignoreInsets) {
         View root = screenBinding.rootView;
         Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
         int bottom = insets.bottom;
         // Only the bottom value comes from the insets. The other three are the view's current
         // padding.
         root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), bottom);
      } else {
         View root = screenBinding.rootView;
         Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
         root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), 0);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object pair, Object continuation) {
      return ((BottomPaddingAction) (Object) create((Pair)pair, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
