package listeners;

import app.function.RowMapper;

import result.VoidResult;

/**
 * Lets callbacks subscribe to and unsubscribe from values of type T.
 */
public interface Subscribable<T> {
    void addListener(RowMapper<? super T, VoidResult> callback);

    void removeListener(RowMapper<? super T, VoidResult> callback);
}
