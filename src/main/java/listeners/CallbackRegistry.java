package listeners;

import function.Action;
import app.function.RowMapper;

import internal.LambdaBase;

import java.util.LinkedHashSet;

/**
 * Wraps a listener store and runs the onActive and onInactive hooks as callbacks come and go. Both
 * changes lock on the store.
 */
public final class CallbackRegistry<T> implements Subscribable {
    public LambdaBase onActive;
    public LambdaBase onInactive;
    public final CrossProcessLock store;
    public final LinkedHashSet listeners;

    public CallbackRegistry() {
        // Kind 0 puts one LinkedHashSet in both fields, so store.second is the set that
        // store.addListener fills.
        CrossProcessLock store = new CrossProcessLock(0);
        this.store = store;
        listeners = new LinkedHashSet<>();
    }

    @Override
    public final void addListener(RowMapper callback) {
        synchronized (store) {
            // a callback tracked here and already in the store is dropped from the tracked set
            // so it is not counted twice
            if (listeners.contains(callback) && ((LinkedHashSet) store.second).contains(callback)) {
                listeners.remove(callback);
            }
            store.addListener(callback);

            // onActive only runs when the store holds exactly one more listener than the tracked set
            if (((LinkedHashSet) store.second).size() - listeners.size() == 1) {
                LambdaBase onActive = this.onActive;
                if (onActive != null) {
                    ((Action) onActive).run();
                }
            }
        }
    }

    /**
     * Invokes every callback in the store's set, in insertion order.
     */
    public final void dispatch(T value) {
        store.notifyListeners(value);
    }

    @Override
    public final void removeListener(RowMapper callback) {
        synchronized (store) {
            boolean isPreviouslyActiveCallback = listeners.contains(callback);
            store.removeListener(callback);
            // onInactive runs only when the store becomes empty and the removed callback was not
            // in the tracked set.
            if (((LinkedHashSet) store.second).isEmpty() && !isPreviouslyActiveCallback) {
                LambdaBase onInactive = this.onInactive;
                if (onInactive != null) {
                    ((Action) onInactive).run();
                }
            }
            // This is removed only after the check above, so the check sees the callback's earlier
            // membership.
            listeners.remove(callback);
        }
    }
}
