/*
 * Holds a coroutine scope and one shared stream of session events. The stream is a
 * MutableSharedFlow for emitting, plus a read-only SharedFlow view for observers.
 */
package plugin;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class
PluginSession
{
  public final CoroutineScope scope;
  public final MutableSharedFlow stateFlow;
  public final SharedFlow stateHolder;


  public PluginSession(CoroutineScope coroutineScope)
  {
    Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    this.scope = coroutineScope;
    // No replay, no extra buffer, suspending emitters: MutableSharedFlow's defaults.
    this.stateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    // Observers should use stateHolder; the asSharedFlow view does not expose emit.
    this.stateHolder = FlowKt.asSharedFlow(this.stateFlow);
  }
}
