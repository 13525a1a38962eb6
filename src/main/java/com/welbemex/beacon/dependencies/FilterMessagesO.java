/*
 * Bound function that keeps only the messages the receiver's message filter accepts and hands them
 * to the receiver's beacon repository for scheduling, returning Unit.
 */
package com.welbemex.beacon.dependencies;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.beacon.common.repository.GeofenceScheduler;
import com.welbemex.beacon.messageui.MessageFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilterMessagesO extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Iterable iterable = (Collection) obj;
        Intrinsics.checkNotNullParameter(iterable, "p0");
        BeaconDependencies beaconDependencies = (BeaconDependencies) this.receiver;
        // Accepted messages keep their input order; if the input is empty or every message is
        // rejected, scheduleBeacons is still called with an empty list.
        ArrayList filtered = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Message message = (Message) it.next();
            // Rejected messages are turned into null and then skipped, so for input a, b, c with b
            // rejected the list becomes a, c.
            if (!((MessageFilter) beaconDependencies.messageUi.getValue()).accepts(message)) {
                message = null;
            }
            if (message != null) {
                filtered.add(message);
            }
        }
        ((GeofenceScheduler) beaconDependencies.beaconRepository.getValue()).scheduleBeacons(filtered);
        return Unit.INSTANCE;
    }

    public FilterMessagesO(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
