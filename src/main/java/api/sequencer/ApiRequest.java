package api.sequencer;

/** Base of the typed API requests (hello, locate site). */
public abstract class ApiRequest {
}
