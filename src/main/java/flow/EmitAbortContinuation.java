/*
 * Continuation frame for a suspending emit-and-abort step. It holds the collector, the last resume
 * value and a state word. On resume it stores the value, sets the top bit of resumeState and calls
 * FlowFunctions.emitAbort again, passing itself as the continuation.
 */
package flow;

import continuation.ContinuationImpl;
import continuation.DebugMetadata;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__LimitKt", f = "Limit.kt", l = 73, m = "emitAbort$FlowKt__LimitKt")
public final class
EmitAbortContinuation<T> extends ContinuationImpl
{
  public FlowCollector collector;
  public Object result;
  public int resumeState;

  public EmitAbortContinuation() { super(null); throw null; }
  public EmitAbortContinuation(Continuation continuation) { super(continuation); }
  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    this.resumeState |= 0x80000000;
    FlowFunctions.emitAbort(null, null, this);
    // Reports suspension whatever emitAbort returns.
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
