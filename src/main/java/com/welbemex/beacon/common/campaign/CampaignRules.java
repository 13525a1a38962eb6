/*
 * Static checks on a message's trigger settings. One tests whether a recorded timestamp falls
 * within the recurrence interval. The other gates foreground-only messages on a caller-supplied
 * predicate.
 */
package com.welbemex.beacon.common.campaign;

import com.welbemex.beacon.common.message.Message;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CampaignRules
{
    public static final boolean isWithinWindow(Message trigger, long now,
            Function1<? super Message, Long> record)
    {
        Message.Trigger config = trigger.trigger;
        Long minInterval = config.minimumRecurringSeconds;
        Long baseInterval = config.minimumRecurringSeconds;
        // Returns false when there is no recurrence interval, or when record has no timestamp for
        // this message.
        if(minInterval == null) return false;
        Number timestamp = (Long)record.invoke(trigger);

        if(timestamp == null) return false;
        long diff = ((long)now) - timestamp.longValue();

        // An interval of -1 counts as always within the window, once a timestamp exists.
        if(baseInterval != null && baseInterval.longValue() == -1)
            return true;

        // Within the window while the elapsed difference is below the interval. With interval 300
        // and now 1000, a timestamp of 800 gives diff 200 and returns true; a timestamp of 600
        // gives 400 and returns false.
        return baseInterval > diff;
    }

    public static final boolean isAllowedByDependency(Message filter, Function0<Boolean> locator)
    {
        Intrinsics.checkNotNullParameter(filter, "<this>");
        // Only foreground-only messages consult the locator; every other message passes.
        if(filter.trigger.isForegroundOnly)
            return locator.invoke();
        return true;
    }
}
