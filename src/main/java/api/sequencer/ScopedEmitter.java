/*
 * A Flow that collects its delegate through one of two adapters chosen by transformInfo: 0 wraps
 * the downstream collector in a CollectorWrapper, and any other value wraps it in a
 * FilteringCollector. The delegate only ever sees the adapter, so items reach the caller after
 * that adapter has handled them. collect passes the suspension marker back unchanged so the
 * coroutine can resume later, and returns Unit once collection has finished.
 */
package api.sequencer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.kgo.login.FilteringCollector;

public final class ScopedEmitter implements Flow {
    public final int transformInfo;

    public final N4.M_2 delegate;

    public ScopedEmitter( N4.M_2
                                  delegate, int transformCode) {
        super();
        this.transformInfo = transformCode;
        this.delegate = delegate;
    }

    @Override
    public final Object collect(FlowCollector collector,
                          Continuation continuation) {
        switch (this.transformInfo) {
            case 0:
                CollectorWrapper wrapper = new CollectorWrapper<>(collector);
                Object wrapperResult =
                        this.delegate.collect(wrapper, continuation);
                // The marker must be passed through; returning Unit in its place would report a
                // suspended collection as finished.
                return wrapperResult == CoroutineSingletons.COROUTINE_SUSPENDED ? wrapperResult :
                        Unit.INSTANCE;
            default:
                FilteringCollector filteringCollector = new FilteringCollector<>(collector);
                Object filteringResult = delegate.collect(filteringCollector,
                        continuation);
                return filteringResult == CoroutineSingletons.COROUTINE_SUSPENDED ? filteringResult : Unit.INSTANCE;
        }
    }
}
