/*
 * Per-item suspend lambda for PluginResultHandler's onEach; it never suspends. A UrlResult becomes
 * a ContentRequest built from its route and a PageRequest of the route's url string. An
 * EmptyResult becomes null, and any other PluginResult throws NoWhenBranchMatchedException. invoke
 * calls create to make a fresh copy bound to the item, then runs it at once.
 */
package plugin;

import app.content.ContentRequest;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;

import app.page.PageRequest;

import renvitro.KurogoRoute;

import app.function.RowMapper;

@DebugMetadata(c = "welbemex.kurogo.plugin.PluginResultHandler$init$1", f = "PluginResultHandler.kt", l = {}, m = "invokeSuspend")
public final class
PluginResultInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
  // Set by create to the current item. Each invocation works on its own copy, so successive items
  // never overwrite one another.
  public Object payload;

  public final PluginResultHandler owner;

  public PluginResultInitCoroutine(PluginResultHandler owner, Continuation<? super PluginResultInitCoroutine> continuation)
  {
    super(2, (Continuation) continuation);
    this.owner = owner;
  }


  @Override
  public final Continuation<Unit>
  create(Object payload, Continuation<?> continuation)
  {
    PluginResultInitCoroutine coroutine = new PluginResultInitCoroutine(this.owner, (Continuation) continuation);
    coroutine.payload = payload;
    return (Continuation<Unit>) (Continuation) coroutine;
  }


  @Override
  public final Object
  invokeSuspend(Object o)
  {
    RowMapper callback = this.owner.callback;
    // Rethrows a failed resume value before any callback is made.
    ResultKt.throwOnFailure(o);
    PluginResult result = (PluginResult) this.payload;

    ContentRequest request;
    if (result instanceof UrlResult) {
      KurogoRoute url = ((UrlResult) result).resultUrl;
      String u;
      String s = url.getUrl();
      // A route whose getUrl() is null yields PageRequest(""), while the ContentRequest still
      // keeps the original route object.
      if (s == null) {
        u = "";
      } else {
        u = s;
      }
      request = new ContentRequest(url, new PageRequest(u));
      callback.invoke(request);
    }
    else {
      // Result types are checked one by one; a new PluginResult subclass lands in this exception
      // until it is handled here.
      if (!(result instanceof EmptyResult)) {
        throw new NoWhenBranchMatchedException();
      }
      ((EmptyResult) result).getClass();
      callback.invoke(null);
    }
    return Unit.INSTANCE;
  }

  // Skips the suspend machinery by resuming the new copy directly with Unit.
  @Override
  public final Object
  invoke(Object payload, Object continuation) { return ((PluginResultInitCoroutine) (Object) create((PluginResult) payload, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE); }
}
