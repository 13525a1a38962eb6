/*
 * Flow that wraps an upstream flow and, on collection, hands the downstream collector to the
 * upstream inside one of three adapters chosen by kind. Kind 0 uses CollectorAdapter over a
 * SourceFlow, kind 1 uses ResponseCollector over a ResponseFlow, and any other kind uses
 * ToolbarVisibilityMapper over any flow. Each branch passes the suspension marker through and
 * otherwise returns the unit value, discarding the upstream's own result.
 */
package app.location;

import api.ResponseCollector;
import api.ResponseFlow;

import app.content.ToolbarVisibilityMapper;

import continuation.SuspendCallback;

import core.UnitValue;

import flow.Flow;
import flow.FlowCollector;

import suspension.SuspendMarker;

public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow upstream;

    public MappedFlow(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, SuspendCallback continuation) {
        switch (kind) {
            case 0: {
                // The cast requires a SourceFlow upstream for kind 0, and kind 1 likewise needs a
                // ResponseFlow.
                Object objCollect = ((SourceFlow) this.upstream).collect(new CollectorAdapter<>(collector), continuation);
                return objCollect == SuspendMarker.COROUTINE_SUSPENDED ? objCollect : UnitValue.INSTANCE;
            }
            case 1: {
                Object objCollect2 = ((ResponseFlow) this.upstream).collect(new ResponseCollector<>(collector), continuation);
                return objCollect2 == SuspendMarker.COROUTINE_SUSPENDED ? objCollect2 : UnitValue.INSTANCE;
            }
            default: {
                Object objCollect3 = this.upstream.collect(new ToolbarVisibilityMapper<>(collector), continuation);
                return objCollect3 == SuspendMarker.COROUTINE_SUSPENDED ? objCollect3 : UnitValue.INSTANCE;
            }
        }
    }
}
