package app.communicate

/**
 * Where the Communicate device requests go: the application's channel URL, the cookie to send and
 * the registered device id.
 */
data class CommunicateConfig(
    val url: String,
    val cookie: String,
    val deviceId: String,
)
