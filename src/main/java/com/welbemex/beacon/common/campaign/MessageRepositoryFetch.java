/*
 * Function object that takes a Message2 argument and casts the object held in c to
 * GeofenceScheduler. It returns that scheduler's computeNextTrigger result for the message, so c
 * must hold a GeofenceScheduler or the cast throws.
 */
package com.welbemex.beacon.common.campaign;

import A4.m_2;

import com.welbemex.beacon.common.message.Message2;
import com.welbemex.beacon.common.repository.GeofenceScheduler;

public final class MessageRepositoryFetch extends A4.k_2 implements z4.l_2
{
    @Override
    public final Object invoke(Object p0)
    {
        Message2 p1 = (Message2) p0;
        m_2.e(p1, "p0");
        GeofenceScheduler receiver = (GeofenceScheduler) this.c;
        return receiver.computeNextTrigger(p1);
    }

    public MessageRepositoryFetch(int i, Object geofencescheduler,
            Class kclass, String methodName, String sig, int j)
    {
        super(i, geofencescheduler, kclass, methodName, sig, j);
    }
}
