/*
 * Starts collecting a flow of plugin results on the given scope as soon as it is constructed. Each
 * result goes through PluginResultInitCoroutine, which calls the stored RowMapper callback.
 */
package plugin;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import app.function.RowMapper;

public final class
PluginResultHandler
{
  public final RowMapper callback;
  public final CoroutineScope scope;

  /**
   * Collection begins inside the constructor and lasts until coroutineScope is cancelled. Only the
   * scope is null-checked; callback is stored unchecked.
   */
  public PluginResultHandler(CoroutineScope coroutineScope, RowMapper callback, Flow<PluginResult> listCallbacks)
  {
    Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    this.scope = coroutineScope;
    this.callback = callback;
    // Each plugin result is turned into a ContentRequest (or null) for the callback.
    FlowKt.launchIn(FlowKt.onEach(listCallbacks, new PluginResultInitCoroutine(this, null)), coroutineScope);
  }
}
