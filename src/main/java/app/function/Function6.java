/*
 * A kotlin.Function type for six inputs and R, with no method.
 */
package app.function;

import kotlin.Function;

public interface Function6<T1, T2, T3, T4, T5, T6, R> extends Function<R> {
}
