/*
 * A five-argument kotlin.Function; process takes four Objects and a Serializable and returns an
 * Object.
 */
package app.function;

import kotlin.Function;

import java.io.Serializable;

public interface Function5<T1, T2, T3, T4, T5, R> extends Function<R> {
    Object process(Object first, Object second, Object third,
            Object fourth, Serializable fifth);
}
