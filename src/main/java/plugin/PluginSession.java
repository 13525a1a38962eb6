package plugin;

import adapters.FlowAdapters;

import flow.ContentFlow;
import flow.FlowFunctions;
import flow.MutableEventFlow;

import internal.Intrinsics;

import scopes.CoroutineScope;
import scopes.ViewModelScope;

public final class
PluginSession
{
  public final CoroutineScope scope;
  public final MutableEventFlow stateFlow;
  public final ContentFlow stateHolder;


  /**
   * The session state is exposed through stateHolder, a content-flow view of the event flow.
   */
  public PluginSession(ViewModelScope coroutineScope)
  {
    Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    this.scope = coroutineScope;
    // The value 7 configures createEventFlow.
    this.stateFlow = FlowFunctions.createEventFlow(7);
    this.stateHolder = FlowAdapters.asContentFlow(this.stateFlow);
  }
}
