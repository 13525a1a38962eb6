/*
 * Adapts one stored object into a Flow whose collect depends on the id. An id of 0 treats the
 * object as an array of badge flows and merges them into one stream. Any other value treats it as
 * a single flow whose values pass through MapToFlagCollector before reaching the collector.
 */
package app.bottomnav;

import app.content.MapToFlagCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;
import kotlin.jvm.functions.Function3;

public final class FlowAdapter implements Flow {
    public final /* synthetic */ int $r8$classId;
    /**
     * Holds a Flow array for id 0 and a single Flow otherwise; the wrong shape fails with
     * ClassCastException in collect.
     */
    public final Object flow;

    public FlowAdapter(Object updatedFlow, int i) {
        this.$r8$classId = i;
        this.flow = updatedFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                {
                    // combines all badge flows into one array of their latest values
                    Flow[] flows = (Flow[]) this.flow;
                    // FlowArrayFactory supplies an array as long as the flow array, and
                    // ContentTabCombineCoroutine receives it together with the downstream
                    // collector.
                    Object result = CombineKt.combineInternal(flowCollector, flows, new FlowArrayFactory(flows), (Function3) (collector, results, cont) -> ContentTabCombineCoroutineKt.ContentTabCombineCoroutine((FlowCollector) collector, (BadgeConfiguration[]) results, (Continuation) cont), continuation);
                    // COROUTINE_SUSPENDED is passed up so the caller waits; any other completion
                    // is reported as Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    Object result = ((Flow) this.flow).collect(new MapToFlagCollector(flowCollector), continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
