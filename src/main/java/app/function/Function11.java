/*
 * A kotlin.Function type for eleven inputs and R, with no method.
 */
package app.function;

import kotlin.Function;

public interface Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> extends
        Function<R> {
}
