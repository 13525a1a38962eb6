/*
 * Success state of a request, carrying the parsed response and compared by that response's value.
 */
package api.sequencer;

import java.util.Objects;

/** A request that succeeded, with its parsed response. */
public final class SuccessResult<T> extends RequestState<T> {
    public final T response;

    public SuccessResult(T response) {
        this.response = response;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the response is compared, so successes with equal responses match whatever their
        // type argument.
        return this == obj || (obj instanceof SuccessResult && Objects.equals(response, ((SuccessResult<?>) obj).response));
    }

    @Override
    public int hashCode() {
        // A null response hashes to 0, consistent with equals, which treats two null-response
        // successes as equal.
        return response == null ? 0 : response.hashCode();
    }

    @Override
    public String toString() {
        return "SuccessResult(response=" + response + ")";
    }
}
