/*
 * A Flow that collects a source flow through an adapter that also holds an ApiSequencer: kind 0
 * uses ApiRequestCollector, and any other kind uses DefaultRequestMapper, each given the
 * downstream collector and the sequencer. The source only ever sees that adapter, so what reaches
 * the caller is whatever the adapter passes on. A suspended collection returns the suspension
 * marker so the coroutine can resume later, and a finished one returns Unit.
 */
package api.sequencer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SourceFlowCollector implements Flow {

    /**
     * Set once in the constructor, it decides the adapter for every later collect call.
     */
    public final int kind;

    public final Flow source;

    public final ApiSequencer transform;

    public SourceFlowCollector(
            Flow source,
            ApiSequencer transform,
            int id) {
        super();
        this.kind =id;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind){
            case 0:
                ApiRequestCollector requestCollector = new
                        ApiRequestCollector<>(collector, transform);
                Object requestResult = source.collect(requestCollector, continuation);
                return requestResult == CoroutineSingletons.COROUTINE_SUSPENDED ? requestResult :
                        Unit.INSTANCE;
            default:
                DefaultRequestMapper requestMapper = new DefaultRequestMapper<>(collector,
                        transform);
                Object mapperResult = source.collect(requestMapper, continuation);
                return mapperResult == CoroutineSingletons.COROUTINE_SUSPENDED ?
                        mapperResult : Unit.INSTANCE;
        }
    }
}
