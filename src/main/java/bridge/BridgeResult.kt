package bridge

import app.error.AppError
import org.json.JSONObject

/**
 * An answer to a call of the page's JavaScript bridge: the page's callback id, and a result or an
 * error. The page receives it as `kurogo.nativeAPICallback(callbackId, error, result)`.
 */
data class BridgeResult @JvmOverloads constructor(
    @JvmField val callbackId: Int,
    @JvmField val result: JSONObject?,
    @JvmField val error: AppError? = null,
)
