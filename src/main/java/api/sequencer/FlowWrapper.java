/*
 * A Flow that wraps the downstream collector in an adapter chosen by kind before collecting the
 * upstream. Kinds 0 and 1, and any value other than 0, 1 or 2 (handled by default), cast the
 * upstream to a specific type. A mismatch there fails with ClassCastException only when collect
 * runs. Kind 2 accepts any Flow.
 */
package api.sequencer;

import N4.M_2;
import N4.n0_2;
import app.content.LoginActivityResultFilter;
import app.content.StackSizeMapper;
import app.content.viewmodel.ContentIdFlow;
import app.content.viewmodel.PageUpdateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowWrapper implements Flow {
    /**
     * Chosen at construction and never changed; it also fixes which upstream type is expected.
     */
    public final int kind;
    public final Flow upstream;

    public FlowWrapper(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ((n0_2) this.upstream).collect(new ValueCollector(collector), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                // Kind 1 needs the upstream to be an M_2 and filters items through
                // LoginActivityResultFilter.
                Object collect = ((M_2) this.upstream).collect(new LoginActivityResultFilter(collector), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 2:
                // Kind 2 is the only branch that collects without casting the upstream.
                StackSizeMapper mapper = new StackSizeMapper(collector);
                Object collect2 = this.upstream.collect(mapper, continuation);
                // A suspended marker is passed through so the caller suspends. Finishing without
                // suspending yields Unit.
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            default:
                // Any other kind, including negative values, expects a PageUpdateFlow and maps
                // through ContentIdFlow.
                Object collect3 = ((PageUpdateFlow) this.upstream).collect(new ContentIdFlow(collector), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
        }
    }
}
