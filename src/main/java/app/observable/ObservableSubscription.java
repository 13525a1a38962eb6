/*
 * Wrap a callback in it and pass the wrapper to observe; the delegate's return value is discarded.
 */
package app.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the first value to the delegate, then stops observing, so the delegate runs once.
 */
public final class ObservableSubscription<T> implements Function1<T, Unit> {
    public final Function1<? super T, ?> delegate;
    public final Observable<T> observable;

    public ObservableSubscription(Function1<? super T, ?> delegate, Observable<T> observable) {
        this.delegate = delegate;
        this.observable = observable;
    }

    @Override
    public final Unit invoke(T value) {
        delegate.invoke(value);
        // Runs after the delegate, so a delegate that throws leaves the subscription still
        // observing.
        observable.stopObserving(this);
        return Unit.INSTANCE;
    }
}
