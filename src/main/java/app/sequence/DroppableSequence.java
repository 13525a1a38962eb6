/*
 * Declares a sequence that can hand back a version of itself without its first n values.
 */
package app.sequence;

public interface DroppableSequence<T> extends Sequence<T> {

    Sequence<T> drop(int n);
}
