/*
 * Keeps a current value and hands it to each listener as it is added; add and remove are forwarded
 * to the CrossProcessLock held in registry.
 */
package listeners;

import android.app.AlertDialog;

import app.function.RowMapper;

import ui.DialogValue;

/**
 * Holds a current value that, when set, is passed to each listener as it is added.
 */
public final class StatefulObservable implements Subscribable {
    public final Object registry;
    public Object value;

    public StatefulObservable(DialogValue value, AlertDialog registry) {
        this.value = value;
        this.registry = registry;
    }

    @Override
    public synchronized void addListener(RowMapper callback) {
        ((CrossProcessLock) registry).addListener(callback);
        // The callback is registered before it receives the current value, both under this
        // object's monitor; with a null value it is only registered.
        Object value = this.value;
        if (value != null) {
            callback.invoke(value);
        }
    }

    @Override
    public void removeListener(RowMapper callback) {
        ((CrossProcessLock) registry).removeListener(callback);
    }

    public StatefulObservable() {
        CrossProcessLock registry = new CrossProcessLock(0);
        this.registry = registry;
    }
}
