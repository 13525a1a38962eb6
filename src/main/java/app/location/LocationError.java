/*
 * A family of checked exceptions describing why a location could not be obtained: permission
 * denied, providers missing, location service disabled, failure to enable the service, timeout, or
 * an unknown cause. Five of the six subclasses offer a shared INSTANCE without a cause, for
 * callers that need no detail. ProvidersMissingError instead carries the list of provider names
 * involved.
 */
package app.location;

import java.util.List;

/**
 * Extending Exception makes these checked exceptions for Java callers.
 */
public abstract class LocationError extends Exception {
    public LocationError(Throwable cause) {
        super(cause);
    }

    public static final class PermissionDeniedError extends LocationError {
        /**
         * A shared instance is built when the class is first loaded, so its stack trace shows
         * where that happened, not where it is later thrown.
         */
        public static final LocationError.PermissionDeniedError INSTANCE = new LocationError.PermissionDeniedError(null);

        public PermissionDeniedError(Throwable cause) {
            super(cause);
        }
    }

    public static final class ProvidersMissingError extends LocationError {
        public final List<String> providers;

        public ProvidersMissingError(String message, List<String> providers) {
            super(null);
            this.providers = providers;
        }
    }

    public static final class ServiceDisabledError extends LocationError {
        public static final LocationError.ServiceDisabledError INSTANCE = new LocationError.ServiceDisabledError(null);

        public ServiceDisabledError(Throwable cause) {
            super(cause);
        }
    }

    public static final class EnableServiceError extends LocationError {
        public static final LocationError.EnableServiceError INSTANCE = new LocationError.EnableServiceError(null);

        public EnableServiceError(Throwable cause) {
            super(cause);
        }
    }

    public static final class TimeoutError extends LocationError {
        public static final LocationError.TimeoutError INSTANCE = new LocationError.TimeoutError(null);

        public TimeoutError(Throwable cause) {
            super(cause);
        }
    }

    public static final class UnknownError extends LocationError {
        public static final LocationError.UnknownError INSTANCE = new LocationError.UnknownError(null);

        public UnknownError(Throwable cause) {
            super(cause);
        }
    }
}
