package com.welbemex.beacon.common.campaign;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.beacon.common.repository.GeofenceScheduler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference that forwards a message to computeNextTrigger on the bound scheduler held in
 * receiver.
 */
public final class MessageRepositoryLookup extends FunctionReferenceImpl implements Function1
{
    @Override
    public final Object invoke(Object p0)
    {
        Message p1 = (Message) p0;
        // The argument must be non-null; receiver must hold a GeofenceScheduler or the cast fails.
        Intrinsics.checkNotNullParameter(p1, "p0");
        GeofenceScheduler receiver = (GeofenceScheduler) this.receiver;
        return receiver.computeNextTrigger(p1);
    }

    public MessageRepositoryLookup(int i, Object geofencescheduler,
            Class kclass, String methodName, String sig, int j)
    {
        super(i, geofencescheduler, kclass, methodName, sig, j);
    }
}
