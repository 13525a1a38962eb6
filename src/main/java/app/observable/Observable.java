/*
 * ObservableDispatcher implements it, and ObservableSubscription stops observing itself after its
 * first value.
 */
package app.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A source of values that callbacks observe until they stop.
 */
public interface Observable<T> {
    void observe(Function1<? super T, Unit> callback);

    void stopObserving(Function1<? super T, Unit> callback);
}
