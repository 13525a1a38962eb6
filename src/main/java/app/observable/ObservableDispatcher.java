/*
 * Observer counting treats a callback found in listeners as a non-observer and assumes that
 * listeners are also added to callbacks. onStart and onStop run while the lock is held.
 */
package app.observable;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hands each dispatched value to every callback, in the order they were added. onStart runs when
 * the first observer arrives and onStop when the last one leaves; callbacks also held in listeners
 * receive values without counting as observers.
 */
public final class ObservableDispatcher<T> implements Observable<T> {
    public Function0<Unit> onStart;
    public Function0<Unit> onStop;
    public final LinkedHashSet<Function1<? super T, Unit>> listeners = new LinkedHashSet<>();
    private final LinkedHashSet<Function1<? super T, Unit>> callbacks = new LinkedHashSet<>();

    @Override
    public final synchronized void observe(Function1<? super T, Unit> callback) {
        // Starts only when exactly one non-listener remains after a new add. E.g. with listeners
        // {L}, observe(L) then observe(A) gives 2-1=1 and runs onStart; a repeated observe(A) adds
        // nothing and runs nothing.
        if (callbacks.add(callback) && !listeners.contains(callback)
                && callbacks.size() - listeners.size() == 1 && onStart != null) {
            onStart.invoke();
        }
    }

    @Override
    public final synchronized void stopObserving(Function1<? super T, Unit> callback) {
        boolean listener = listeners.remove(callback);
        // With callbacks {L, A}, stopObserving(A) leaves sizes 1 and 1 and runs onStop; a listener
        // that leaves never runs it.
        if (callbacks.remove(callback) && !listener && callbacks.size() == listeners.size()
                && onStop != null) {
            onStop.invoke();
        }
    }

    /**
     * Callbacks may stop observing while they receive the value.
     */
    public final void dispatch(T value) {
        ArrayList<Function1<? super T, Unit>> receivers;
        synchronized (this) {
            // The snapshot is taken under the lock and callbacks run outside it, so a receiver may
            // call stopObserving mid-dispatch; a callback removed meanwhile still gets this value.
            receivers = new ArrayList<>(callbacks);
        }
        for (Function1<? super T, Unit> receiver : receivers) {
            receiver.invoke(value);
        }
    }
}
