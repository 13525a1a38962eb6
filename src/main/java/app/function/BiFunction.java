/*
 * A two-argument kotlin.Function; combine maps both inputs to one R.
 */
package app.function;

import kotlin.Function;

public interface BiFunction<T1, T2, R> extends Function<R> {
    R combine(T1 first, T2 second);
}
