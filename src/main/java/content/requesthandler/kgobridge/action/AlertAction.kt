/*
 * Bridge action that shows a dialog for the page. The action path hands the labels and a registry
 * id of the page's bridge to a SimpleChoiceDialog fragment. Any other path builds an AlertDialog
 * here and answers with the index of the tapped button.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import bridge.BridgeRegistry
import bridge.JavaScriptBridge
import dialogs.SimpleChoiceDialog
import org.json.JSONArray
import org.json.JSONObject
import renvitro.KurogoRoute

/**
 * "dialog/alert" and "dialog/action": a dialog with "title", "message" and the buttons of
 * "buttons" (a JSON array of labels, "OK" if none); the answer is the index of the one tapped.
 * An action's labels are listed in the first commit's SimpleChoiceDialog, which answers the page itself.
 */
class AlertAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    override suspend fun execute() {
        // Text that is not a JSON array throws JSONException out of execute.
        val labels = param("buttons")?.let { JSONArray(it) }?.let { a -> List(a.length()) { a.getString(it) } } ?: listOf("OK")
        if (renviTro.path == "/action") {
            SimpleChoiceDialog().apply {
                arguments = Bundle().apply {
                    putStringArray("f", labels.toTypedArray()); putString("title", param("title")); putString("message", param("message"))
                    // Fragment arguments carry only plain values, so the bridge goes in as a
                    // registry id.
                    putString("javaScriptWebBridgeRegistryId", BridgeRegistry.register(bridgeInfo))
                    // The return is non-local: with no callback id, execute ends here before show,
                    // and no dialog appears.
                    putInt("statusCallback", callbackId ?: return)
                }
            }.show((activity as FragmentActivity).supportFragmentManager, "SimpleChoiceDialog")
            return
        }
        val builder = AlertDialog.Builder(activity).setTitle(param("title")).setCancelable(false)
        builder.setMessage(param("message"))
        labels.getOrNull(0)?.let { builder.setPositiveButton(it) { _, _ -> respond(JSONObject().put("button", 0)) } }
        // Only the first two labels become buttons: ["Yes","No","Later"] answers 0 or 1 and never
        // shows Later.
        labels.getOrNull(1)?.let { builder.setNegativeButton(it) { _, _ -> respond(JSONObject().put("button", 1)) } }
        builder.show()
    }
}
