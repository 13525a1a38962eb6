package app.location;

public interface LocationRequester {
    /**
     * Returns a flow of results for the given channel.
     */
    N4.f_2<LocationResult> requestLocation(PublicChannel channel);
}
