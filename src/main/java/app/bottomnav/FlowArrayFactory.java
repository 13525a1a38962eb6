/*
 * Supplies combine with a new BadgeConfiguration array whose length equals the number of flows, so
 * slot i holds the latest value of flow i.
 */
package app.bottomnav;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class FlowArrayFactory extends Lambda implements Function0 {
    public final /* synthetic */ Flow[] $flows;

    public FlowArrayFactory(Flow[] flowArr) {
        super(0);
        this.$flows = flowArr;
    }

    @Override
    public final Object invoke() {
        return new BadgeConfiguration[this.$flows.length];
    }
}
