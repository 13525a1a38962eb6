package plugin;

import internal.Intrinsics;

import app.di.ListCallbacks;

import scopes.CoroutineScope;
import scopes.ViewModelScope;

import app.intent.ViewModelFunction;

public final class
PluginResultHandler
{
  public final ViewModelFunction callback;
  public final CoroutineScope scope;

  /**
   * The listCallbacks parameter is accepted but never stored.
   */
  public PluginResultHandler(ViewModelScope coroutineScope, ViewModelFunction callback, ListCallbacks listCallbacks)
  {
    Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    this.scope = coroutineScope;
    this.callback = callback;
  }
}
