/*
 * Top-level aliases that let callers write the error singletons, the error wrapper and the
 * activity lookups as short names.
 */
package app.location

import app.activity.ActivityLifecycleMonitor

// The names LocationManagerLocationProvider gives its results, errors and activity waits.

internal fun LocationResultError(error: LocationError): LocationResult = LocationResult.Error(error)

/**
 * Each read returns the shared INSTANCE rather than a new object.
 */
internal val ServiceDisabledError: LocationError get() = LocationError.ServiceDisabledError.INSTANCE

internal val EnableServiceError: LocationError get() = LocationError.EnableServiceError.INSTANCE

internal val TimeoutError: LocationError get() = LocationError.TimeoutError.INSTANCE

/**
 * For the expected provider gps, the message reads "Missing location provider gps"; the published
 * list is passed through unchanged.
 */
internal fun ProvidersMissingError(expectedProvider: String, publishedProviders: List<String>): LocationError =
    LocationError.ProvidersMissingError("Missing location provider $expectedProvider", publishedProviders)

internal suspend fun ActivityLifecycleMonitor.awaitActivity() = getActivity()

internal val ActivityLifecycleMonitor.foreground get() = foregroundFlow
