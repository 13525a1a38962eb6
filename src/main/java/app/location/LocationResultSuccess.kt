package app.location

/** A location that was found: the name the location repository uses for [LocationResult.Success]. */
typealias LocationResultSuccess = LocationResult.Success
