/*
 * Marker subclass of RequestState with no members of its own; only its type carries meaning.
 */
package api.sequencer;

public final class PendingResult<T> extends RequestState<T> {
}
