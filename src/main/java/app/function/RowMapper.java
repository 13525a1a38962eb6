package app.function;

import app.core.BaseFunction;

/**
 * One-argument mapper; invoke turns a T1 input into an R.
 */
public interface RowMapper<T1, R> extends BaseFunction<R> {
    R invoke(T1 input);
}
