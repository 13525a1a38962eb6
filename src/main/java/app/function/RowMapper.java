/*
 * A one-argument kotlin.Function; invoke maps a single input to R.
 */
package app.function;

import kotlin.Function;

public interface RowMapper<T1, R> extends Function<R> {
    R invoke(T1 input);
}
