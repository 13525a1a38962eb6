/*
 * A four-argument kotlin.Function; handle takes three Objects and a Serializable and returns
 * Object.
 */
package app.function;

import kotlin.Function;

import java.io.Serializable;

public interface Function4<T1, T2, T3, T4, R> extends Function<R> {
    Object handle(Object first, Object second, Object third, Serializable fourth);
}
