/*
 * A flow that wraps an upstream flow and, on collect, picks one of three collector wrappers by
 * kind: 0 maps through MapToUrlCollector, 1 through MappingCollector, and any other value through
 * RequestResultCollector over a SharedFlow upstream.
 */
package app.content;

import app.modal.MappingCollector;
import app.results.RequestResultCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class MappedFlow implements Flow
{
    public final int kind;
    public final Flow upstream;

    public MappedFlow( Flow upstream, int kind )
    {
        this.kind = kind;
        this.upstream = upstream;
    }

    public Object collect( FlowCollector collector, Continuation continuation )
    {
        Object collected;
        switch( this.kind )
        {
            case 0:
            {
                collected = this.upstream.collect( new MapToUrlCollector( collector ), continuation );
                break;
            }
            case 1:
            {
                collected = this.upstream.collect( new MappingCollector( collector ), continuation );
                break;
            }
            default:
            {
                // Any kind other than 0 or 1 casts upstream to SharedFlow, so such a MappedFlow
                // must wrap a shared flow.
                collected = ( (SharedFlow) this.upstream ).collect( new RequestResultCollector( collector ), continuation );
            }
        }

        // Passes the suspension marker through so the caller suspends too; a completed collection
        // is reported as Unit whatever it returned.
        return ( collected == CoroutineSingletons.COROUTINE_SUSPENDED ) ? collected : Unit.INSTANCE;
    }
}
