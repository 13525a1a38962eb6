/*
 * A kotlin.Function type for seven inputs and R, with no method.
 */
package app.function;

import kotlin.Function;

public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> extends Function<R> {
}
