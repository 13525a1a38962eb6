package app.webkit

import app.error.AppError
import org.json.JSONObject

/** The reply to the page's native API call [callbackId]: an error or a result. */
class NativeApiResult(
    @JvmField val callbackId: String,
    @JvmField val error: AppError?,
    @JvmField val result: JSONObject?,
)
