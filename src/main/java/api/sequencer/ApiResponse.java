/*
 * Immutable pair of a general API result and an endpoint-specific payload of type T, with value
 * equality over both fields. equals, hashCode and toString all use the same two fields, so two
 * responses with equal results and equal payloads can stand in for each other, including as map or
 * set keys.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

public final class ApiResponse<T> {
    public final ApiResult generalApiResponse;

    public final T endpointDataResponse;

    @Override
    public final boolean equals(final Object
                                        o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ApiResponse)) {
            return false;
        }

        final ApiResponse<?> that = (ApiResponse<?>) o;
        if (!Intrinsics.areEqual(this.generalApiResponse, that.generalApiResponse)) {
            return false;
        }

        return Intrinsics.areEqual(this.endpointDataResponse, that.endpointDataResponse);
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier fold; a null payload adds 0, so a result whose hash is 7 with a
        // null payload gives 7*31+0 = 217.
        return this.generalApiResponse.hashCode() * 31 + (this
                .endpointDataResponse == null ? 0 : this.endpointDataResponse.hashCode());
    }

    @Override
    public final String toString() {
        return "ApiResponse(generalApiResponse=" + this.generalApiResponse
                + ", endpointDataResponse=" + this.endpointDataResponse + ")";
    }

    public ApiResponse(final ApiResult generalApiResponse, final T
            endpointDataResponse) {
        this.generalApiResponse = generalApiResponse;
        this.endpointDataResponse = endpointDataResponse;
    }
}
