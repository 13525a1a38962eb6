package api.sequencer;

/** A request that failed. */
public abstract class RequestError<T> extends RequestState<T> {
}
