package app.function;

import app.core.BaseFunction;

/**
 * Three-argument functional type; execute maps three inputs to an R.
 */
public interface Function3<T1, T2, T3, R> extends BaseFunction<R> {
    R execute(T1 first, T2 second, T3 third);
}
