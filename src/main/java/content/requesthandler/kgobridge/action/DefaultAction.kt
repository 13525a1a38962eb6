/*
 * Answers any bridge call that no other action handles with error 404 naming the call, so host
 * "foo" with path "/bar" gives "Unsupported bridge call: foo/bar", and a null path leaves only the
 * host.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import bridge.JavaScriptBridge
import renvitro.KurogoRoute

/** A bridge command the app does not know: answered with an error. */
class DefaultAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    override suspend fun execute() {
        fail(404, "Unsupported bridge call: ${renviTro.host}${renviTro.path ?: ""}")
    }
}
