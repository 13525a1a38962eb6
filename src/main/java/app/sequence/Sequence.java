/*
 * Declares the one thing a sequence must do: give an iterator over its values.
 */
package app.sequence;

import java.util.Iterator;

public interface Sequence<T> {
    Iterator<T> iterator();
}
