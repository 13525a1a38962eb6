/*
 * A Flow that collects a delegate flow through a collector picked by wrapperCode and hands that
 * collector a context object. Codes 0 and 1 expect an N4.M_2 delegate with an ApiSequencer
 * context, and any other code expects a MappedFlow with a CommunicateRepository. The constructor
 * does not check these pairings, so a mismatch only fails with a ClassCastException when collect
 * runs.
 */
package api.sequencer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.communicate.CommunicateRepository;
import app.communicate.MessagesCollector;
import app.content.MappedFlow;

public final class ScopedFlowCollector implements Flow {
    public final int wrapperCode;
    public final Flow delegate;

    public final Object context;

    public ScopedFlowCollector( Flow wrapper, Object ctx, int code) {
        super();
        this.wrapperCode = code;
        this.delegate = wrapper;
        this.context = ctx;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.wrapperCode) {
            case 0:
                result = ((N4.M_2) this.delegate).collect(new ApiScopedCollector<>(collector, (ApiSequencer) this.context), continuation);
                break;
            case 1:
                result = ((N4.M_2) this.delegate).collect(new MetadataRequestMapper<>(collector, (ApiSequencer) this.context), continuation);
                break;
            default:
                result = ((MappedFlow) this.delegate).collect(new MessagesCollector<>(collector, (CommunicateRepository) this.context), continuation);
        }

        // The suspension marker is returned as it is, and any finished result is turned into Unit,
        // matching what Flow.collect callers expect.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
