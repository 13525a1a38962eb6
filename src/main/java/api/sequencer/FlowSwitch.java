/*
 * A Flow whose collect uses the kind fixed at construction to choose how to wrap the downstream
 * collector before collecting the upstream.
 */
package api.sequencer;

import N4.n0_2;
import content.stack.StackCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowSwitch implements Flow {
    public final int kind;
    public final Flow upstream;

    public FlowSwitch(Flow flow, int kind) {
        this.kind = kind;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the upstream to be a PayloadFlow. Any other type fails with
                // ClassCastException only when collect runs, not at construction.
                Object collect = ((PayloadFlow) this.upstream).collect(new ResultPayloadMapper(flowCollector), continuation);
                // Passes the suspended marker back so the caller suspends. Any other outcome means
                // collection finished, and Unit is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                ((n0_2) this.upstream).collect(new StackCollector(flowCollector), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
