/*
 * Suspend lambda run on each footer click. It reads the footer's siteUrl, parses it into a route
 * and passes that route to the view model's onSelected callback. The click value is ignored, and
 * create builds a fresh instance holding only the view model.
 */
package app.content.viewmodel;

import renvitro.KurogoRoute;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import renvitro.KurogoRouteParser;

@DebugMetadata(
    c = "welbemex.kurogo.content.viewmodel.MenuFooterViewModelBinder$bind$1$1",
    f = "MenuFooterViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class MenuFooterViewModelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  /** Calls the onSelected model value when a click is received. */
  public MenuFooterViewModelCollector(MenuFooterViewModel viewModel,
      Continuation<? super MenuFooterViewModelCollector> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object event, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new MenuFooterViewModelCollector(viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object event, Object continuation) {
    return ((MenuFooterViewModelCollector) (Object)
            create((Unit) event, (Continuation) continuation))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    MenuFooterViewModel model = viewModel;
    String url = model.footerLink.siteUrl;
    // This matches hasLink being false: clicking a footer without a siteUrl does nothing.
    if (url == null) {
      return Unit.INSTANCE;
    }

    // The URL is parsed again on every click rather than cached. A string the parser rejects gives
    // null, and the click then ends without a callback.
    KurogoRoute route = KurogoRouteParser.parse(url);
    if (route == null) {
      return Unit.INSTANCE;
    }

    // onSelected runs inside this coroutine, on whatever context the click collection uses.
    model.onSelected.invoke(route);
    return Unit.INSTANCE;
  }

  public final MenuFooterViewModel viewModel;
}
