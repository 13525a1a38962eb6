/*
 * Suspend lambda run on each navigation link click. It takes the view model's lazily parsed route
 * and, if there is one, hands it to onNavigate. The click value is discarded, and create builds a
 * new instance holding only the view model.
 */
package app.content.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import renvitro.KurogoRoute;

@DebugMetadata(
    c = "welbemex.kurogo.content.viewmodel.NavigationMenuLinkViewModelBinder$bind$1",
    f = "NavigationMenuLinkViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class NavigationMenuLinkCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  /** Calls the onNavigate model value when a click is received. */
  public NavigationMenuLinkCollector(NavigationMenuLinkViewModel viewModel,
      Continuation<? super NavigationMenuLinkCollector> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object event, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new NavigationMenuLinkCollector(viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object event, Object continuation) {
    return ((NavigationMenuLinkCollector) (Object)
            create((Unit) event, (Continuation) continuation))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    NavigationMenuLinkViewModel model = viewModel;
    // getValue parses linkUrl on the first click only. Later clicks reuse the cached result,
    // including a cached null.
    KurogoRoute content = (KurogoRoute) model.linkContent.getValue();
    // A link with no URL, or with a URL the parser rejects, yields null, so the click does
    // nothing.
    if (content != null) {
      model.onNavigate.invoke(content);
    }
    return Unit.INSTANCE;
  }

  public final NavigationMenuLinkViewModel viewModel;
}
