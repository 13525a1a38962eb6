package app.function;

import app.core.BaseFunction;

/**
 * Two-argument functional type; combine maps first and second to an R.
 */
public interface BiFunction<T1, T2, R> extends BaseFunction<R> {
    R combine(T1 first, T2 second);
}
