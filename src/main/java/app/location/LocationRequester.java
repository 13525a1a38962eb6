package app.location;

import kotlinx.coroutines.flow.Flow;

public interface LocationRequester {
    /**
     * Returns a flow of results for the given request settings.
     */
    Flow<LocationResult> configureLocation(LocationRequestConfig locationRequestConfig);
}
