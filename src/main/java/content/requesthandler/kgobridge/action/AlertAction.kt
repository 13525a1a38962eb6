package content.requesthandler.kgobridge.action

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import bridge.JavaScriptBridge
import org.json.JSONArray
import org.json.JSONObject
import renvitro.KurogoRoute

/**
 * "dialog/alert" and "dialog/action": a dialog with "title", "message" and the buttons of
 * "buttons" (a JSON array of labels, "OK" if none); the answer is the index of the one tapped.
 */
class AlertAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    override suspend fun execute() {
        val labels = param("buttons")?.let { JSONArray(it) }?.let { a -> List(a.length()) { a.getString(it) } } ?: listOf("OK")
        val builder = AlertDialog.Builder(activity).setTitle(param("title")).setCancelable(false)
        if (renviTro.path == "/action") {
            builder.setItems(labels.toTypedArray()) { _, which -> respond(JSONObject().put("button", which)) }
        } else {
            builder.setMessage(param("message"))
            labels.getOrNull(0)?.let { builder.setPositiveButton(it) { _, _ -> respond(JSONObject().put("button", 0)) } }
            labels.getOrNull(1)?.let { builder.setNegativeButton(it) { _, _ -> respond(JSONObject().put("button", 1)) } }
        }
        builder.show()
    }
}
