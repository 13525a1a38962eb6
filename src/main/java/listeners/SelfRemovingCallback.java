/*
 * Passes the first value it receives to the delegate and then stops listening to the subscribable
 * it was given.
 */
package listeners;

import app.function.RowMapper;

import app.location.ResumeOnLocationCallback;

import kotlin.Unit;

/**
 * Forwards a value to the delegate once and then unsubscribes itself.
 */
public final class SelfRemovingCallback implements RowMapper {
    public final ResumeOnLocationCallback delegate;
    public final Subscribable<Object> subscribable;

    public SelfRemovingCallback(ResumeOnLocationCallback delegate, Subscribable subscribable) {
        this.delegate = delegate;
        this.subscribable = subscribable;
    }

    @Override
    public final Object invoke(Object t) {
        delegate.invoke(t);
        // The delegate runs before removal, and removal passes this wrapper, the same object that
        // was registered.
        subscribable.removeListener(this);
        return Unit.INSTANCE;
    }
}
