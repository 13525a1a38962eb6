package app.function;

import app.core.BaseFunction;

/**
 * Zero-argument functional type; supply produces the result of type R.
 */
public interface Supplier<R> extends BaseFunction<R> {
    R supply();
}
