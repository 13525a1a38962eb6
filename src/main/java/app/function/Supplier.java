/*
 * A zero-argument kotlin.Function; supply returns an R on each call.
 */
package app.function;

import kotlin.Function;

public interface Supplier<R> extends Function<R> {
    R supply();
}
