package plugin;

import kotlin.jvm.internal.Intrinsics;

import app.di.ListCallbacks;

import kotlinx.coroutines.CoroutineScope;

import app.intent.ViewModelFunction;

public final class
PluginResultHandler
{
  public final ViewModelFunction callback;
  public final CoroutineScope scope;

  /**
   * The listCallbacks parameter is accepted but never stored.
   */
  public PluginResultHandler(CoroutineScope coroutineScope, ViewModelFunction callback, ListCallbacks listCallbacks)
  {
    Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    this.scope = coroutineScope;
    this.callback = callback;
  }
}
