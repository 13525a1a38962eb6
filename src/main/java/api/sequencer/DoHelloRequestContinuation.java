/*
 * Holds the suspended state of HelloRequestStatusFlow.loadHelloResponse between resumptions: the
 * producer scope, sequencer, URL and params it is working on, plus the last resumed value and a
 * state word.
 */
package api.sequencer;

import kotlinx.coroutines.channels.ProducerScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Map;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_helloRequestStatus$1", f = "ApiSequencer.kt", l = {175, 176, 177, 179, 185, 186}, m = "invokeSuspend$doHelloRequest")
public final class DoHelloRequestContinuation extends ContinuationImpl {
    public ProducerScope scope;
    public ApiSequencer sequencer;
    public String url;
    public Map params;
    public Object result;
    public int state;

    public DoHelloRequestContinuation(Continuation continuation) {
        super((Continuation<Object>) continuation);
    }
    
    public DoHelloRequestContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call below as a resumption. That is why it passes nulls:
        // the inputs are carried in this object's fields.
        this.state |= Integer.MIN_VALUE;
        return HelloRequestStatusFlow.loadHelloResponse(null, null, null, null, this);
    }
}
