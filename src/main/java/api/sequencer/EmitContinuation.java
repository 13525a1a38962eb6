/*
 * Continuation for ResponseFetchCollector.fetchAndEmit. On resumption it stores the value, flags
 * the state and calls fetchAndEmit again with itself, so the same collector picks up where it left
 * off.
 */
package api.sequencer;

import M4.u_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_helloRequestStatus$1$3$2", f = "ApiSequencer.kt", l = {201, 201}, m = "emit")
public final class EmitContinuation extends ContinuationImpl {
    public u_2 scope;
    public ApiSequencer sequencer;
    
    // Set once in the constructor, so every resumption goes back to this same collector.
    public final ResponseFetchCollector<Object> collector;
    
    public Object result;
    public int state;

    public EmitContinuation(ResponseFetchCollector<Object> responseFetchCollector, Continuation continuation) {
        super((Continuation<Object>) continuation);
        this.collector = responseFetchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells fetchAndEmit it is being resumed rather than called fresh.
        this.state |= Integer.MIN_VALUE;
        return this.collector.fetchAndEmit(this);
    }
}
