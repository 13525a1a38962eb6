package api.sequencer;

/** State of an API request: pending, succeeded (SuccessResult) or failed (RequestError). */
public abstract class RequestState<T> {
}
