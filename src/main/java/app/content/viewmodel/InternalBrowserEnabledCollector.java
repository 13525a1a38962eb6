/*
 * Suspend lambda that sets an ImageButton's enabled flag from each emitted Boolean. The instance
 * built by the binder holds only the button. For every value, invoke calls create, which makes a
 * fresh instance carrying that value in state, and then runs invokeSuspend on it directly, so
 * separate emissions never share a state field.
 */
package app.content.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.widget.ImageButton;

@DebugMetadata(
    c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$6$1",
    f = "InternalBrowserControlViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class InternalBrowserEnabledCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ImageButton button;

  /** Sets the button's enabled state from each emitted value. */
  public InternalBrowserEnabledCollector(ImageButton button,
      Continuation<? super InternalBrowserEnabledCollector> continuation) {
    super(2, (Continuation) continuation);
    this.button = button;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    // The emitted value is stored on the new instance, not on this template.
    InternalBrowserEnabledCollector INSTANCE = new InternalBrowserEnabledCollector(button, (Continuation) continuation);
    INSTANCE.state = obj;
    return (Continuation<Unit>) (Continuation) INSTANCE;
  }

  @Override
  public final Object invoke(Object enabled, Object continuation) {
    return ((InternalBrowserEnabledCollector) (Object)
            create((Boolean) enabled, (Continuation) continuation))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the resumed value is a failed Result. invoke always passes Unit, so a failure
    // arrives only through another resumption path.
    ResultKt.throwOnFailure(obj);
    Boolean enabled = (Boolean) this.state;
    // A null emission throws here before the unboxing below.
    Intrinsics.checkNotNull(enabled);
    boolean boolean_ = enabled;
    button.setEnabled(boolean_);
    return Unit.INSTANCE;
  }

  // Written only by create; holds the Boolean for this one emission.
  public Object state;
}
