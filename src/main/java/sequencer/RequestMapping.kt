package sequencer

/**
 * The Communicate section of the app config: where and as which device the message centre asks.
 */
data class RequestMapping(
    val deviceId: String?,
    val channel: String?,
    val appId: String?,
    val cookie: String?,
    val baseUrl: String?,
)
