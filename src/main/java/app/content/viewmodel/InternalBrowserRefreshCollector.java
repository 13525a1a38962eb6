/*
 * Suspend lambda that reacts to a refresh click by emitting Action.REFRESH into the view model's
 * actions. The click value is cast to Unit and then dropped. create builds a new instance holding
 * only the view model, and invoke runs its body at once.
 */
package app.content.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@DebugMetadata(
    c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$6$2",
    f = "InternalBrowserControlViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class InternalBrowserRefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public final InternalBrowserControlViewModel viewModel;

  /** Sends the refresh action. */
  public InternalBrowserRefreshCollector(InternalBrowserControlViewModel viewModel,
      Continuation<? super InternalBrowserRefreshCollector> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object event, Continuation<?> continuation) {
    // The event is not kept, because the refresh action does not depend on it.
    return (Continuation<Unit>) (Continuation) new InternalBrowserRefreshCollector(viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object event, Object continuation) {
    return ((InternalBrowserRefreshCollector) (Object)
            create((Unit) event, (Continuation) continuation))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    // Each click produces exactly one REFRESH emission, with no suspension point in between.
    viewModel.actions.tryEmit(InternalBrowserControlViewModel.Action.REFRESH);
    return Unit.INSTANCE;
  }
}
