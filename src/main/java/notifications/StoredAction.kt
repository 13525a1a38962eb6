package notifications

/**
 * A push payload entry whose key a push action was registered for, with the entry's value.
 */
data class StoredAction(
    val key: String,
    val value: String,
)
