package app.intent

/**
 * What to run once the user granted or denied a runtime permission.
 */
class PermissionCallback(
    val onSuccess: () -> Any?,
    val onDenied: () -> Any?,
)
