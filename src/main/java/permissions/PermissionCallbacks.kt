package permissions

/** What to run when a requested permission is granted or denied; either may be null. */
class PermissionCallbacks(
    val onGranted: (() -> Unit)?,
    val onDenied: (() -> Unit)?,
)
