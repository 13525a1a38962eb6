/*
 * Gives every bridge command one way to read its parameters and answer. Subclasses read query
 * values through param and finish with respond or fail. Each of these sends at most one message,
 * to the callback id.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import app.error.GenericError
import bridge.BridgeResult
import bridge.JavaScriptBridge
import org.json.JSONObject
import renvitro.KurogoRoute

/**
 * One command of the page's JavaScript bridge ("kgobridge://type/path?params"). Its answer goes
 * back to the page under the id in the "callback" parameter; a call without one gets no answer.
 */
abstract class KgoBridgeAction(
    protected val renviTro: KurogoRoute,
    protected val activity: Activity,
    protected val bridgeInfo: JavaScriptBridge,
) {
    /** Runs the command; called on the main thread. */
    abstract suspend fun execute()

    protected fun param(name: String): String? = renviTro.getParam(name)

    /**
     * Read anew on each call: "callback=7" answers to 7, while a missing value or one such as
     * "abc" gives null and the answer is dropped.
     */
    protected val callbackId: Int? get() = param("callback")?.toIntOrNull()

    protected fun respond(result: JSONObject) {
        callbackId?.let { bridgeInfo.send(BridgeResult(it, result)) }
    }

    protected fun fail(code: Int, message: String) = fail(GenericError(code, message, null))

    protected fun fail(error: app.error.AppError) {
        callbackId?.let { bridgeInfo.send(BridgeResult(it, null, error)) }
    }
}
