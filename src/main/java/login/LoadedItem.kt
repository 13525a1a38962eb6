package login

/**
 * A login request: the login URL (its query is posted as the form body), and the return URL that
 * overrides the one inside it, if any.
 */
data class LoadedItem(val url: String, val returnUrl: String? = null)
