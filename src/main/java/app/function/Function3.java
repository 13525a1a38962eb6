/*
 * A three-argument kotlin.Function; execute maps the three inputs to R.
 */
package app.function;

import kotlin.Function;

public interface Function3<T1, T2, T3, R> extends Function<R> {
    R execute(T1 first, T2 second, T3 third);
}
