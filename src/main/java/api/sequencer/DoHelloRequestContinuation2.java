/*
 * Coroutine state for ApiSequencer.doHelloRequest. Next to the label and last result, it has slots
 * for a callback, a HelloRequest client, a request body and session state.
 */
package api.sequencer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.callback.Callback;

@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer", f = "ApiSequencer.kt", l = {529, 550, 558}, m = "doHelloRequest")
public final class DoHelloRequestContinuation2 extends ContinuationImpl {
    public Callback callback;
    public HelloRequest client;
    public int label;
    public Object requestBody;
    public Object result;
    public Object sessionState;
    public final ApiSequencer sequencer;

    public DoHelloRequestContinuation2(ApiSequencer sequencer, ContinuationImpl completion) {
        super(completion);
        this.sequencer = sequencer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits. Then it re-enters
        // doHelloRequest with null for both other arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return ApiSequencer.doHelloRequest(this.sequencer, null, null, this);
    }
}
