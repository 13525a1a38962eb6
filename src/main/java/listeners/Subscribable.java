/*
 * Lets callers register and unregister callbacks that receive values of T.
 */
package listeners;

import app.function.RowMapper;

import kotlin.Unit;

public interface Subscribable<T> {
    void addListener(RowMapper<? super T, Unit> callback);

    void removeListener(RowMapper<? super T, Unit> callback);
}
