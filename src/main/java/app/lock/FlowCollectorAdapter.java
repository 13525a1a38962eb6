/*
 * Makes a flow whose collection feeds the upstream values through a wrapper around the downstream
 * collector. Code 0 uses LockFlowCollector, 1 LoginWorkflowFilter, 2 MappedContentFlow, and any
 * other value ForwardingFlowCollector. A new wrapper is built on each collect call, so separate
 * collections share no wrapper state.
 */
package app.lock;

import app.content.LoginWorkflowFilter;
import app.content.MappedContentFlow;
import app.di.ForwardingFlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the source flow through one of several collector wrappers, selected by `kind`.
public final class FlowCollectorAdapter implements Flow {
    /**
     * Fixed at construction; values above 2, or negative ones, all select the forwarding wrapper.
     */
    public final int kind;
    public final Flow source;

    public FlowCollectorAdapter(Flow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                LockFlowCollector adapter = new LockFlowCollector(collector);
                Object result = source.collect(adapter, continuation);
                // When the source suspends, COROUTINE_SUSPENDED is passed up unchanged so the
                // caller suspends too. Any other completion value is replaced by Unit, the result
                // of a finished collect.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                LoginWorkflowFilter stateAdapter = new LoginWorkflowFilter(collector);
                Object stateResult = source.collect(stateAdapter, continuation);
                return stateResult == CoroutineSingletons.COROUTINE_SUSPENDED ? stateResult : Unit.INSTANCE;
            case 2:
                MappedContentFlow mappedAdapter = new MappedContentFlow(collector);
                Object mappedResult = source.collect(mappedAdapter, continuation);
                return mappedResult == CoroutineSingletons.COROUTINE_SUSPENDED ? mappedResult : Unit.INSTANCE;
            default:
                ForwardingFlowCollector scopeAdapter = new ForwardingFlowCollector(collector);
                Object scopeResult = source.collect(scopeAdapter, continuation);
                return scopeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? scopeResult : Unit.INSTANCE;
        }
    }
}
