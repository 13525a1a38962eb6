package app.function;

import app.core.BaseFunction;

/**
 * Arity marker only: declares eight type parameters but no method.
 */
public interface Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> extends BaseFunction<R> {
}
