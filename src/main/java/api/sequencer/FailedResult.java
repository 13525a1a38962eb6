/*
 * Marker subclass of RequestError with no members of its own; only its type carries meaning.
 */
package api.sequencer;

public final class FailedResult<T> extends RequestError<T> {
}
