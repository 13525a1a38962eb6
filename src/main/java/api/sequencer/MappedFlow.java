/*
 * A Flow that wraps the downstream collector in an adapter built from the payload. kind decides
 * both the adapter and the type the upstream and payload are cast to.
 */
package api.sequencer;

import N4.t_2;
import app.communicate.CommunicateRepository;
import app.communicate.SubscriptionsCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    /**
     * Its type depends on kind: ApiSequencer for kind 0, CommunicateRepository otherwise.
     */
    public final Object payload;

    public MappedFlow(Flow upstream, Object payload, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.payload = payload;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Kind 0 wraps the collector in a RequestCollector bound to the sequencer and
                // needs a t_2 upstream.
                Object collect = ((t_2) this.upstream).collect(new RequestCollector(collector, (ApiSequencer) this.payload), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                // Any other kind expects app.content.MappedFlow as upstream, a different class
                // from this one that shares its simple name.
                Object collect2 = ((app.content.MappedFlow) this.upstream).collect(new SubscriptionsCollector(collector, (CommunicateRepository) this.payload), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
