/*
 * Runs a plugin's screen as one bridge call. It builds the intent from the registry's menu item,
 * listens on the app's event bus for an activity result and starts the screen. It then answers
 * with the JSON result data, or fails.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import android.content.Intent
import app.activity.ActivityResultData
import app.navigation.ActivityStarter
import app.pluginregistry.PluginRegistry
import bridge.JavaScriptBridge
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import renvitro.KurogoRoute
import welbemex.kurogo.application.KurogoApplication

/**
 * "plugin/<id>": opens the plugin's screen in bridge mode ("webbridge.plugin.did_invoke"); what it
 * hands back under "webbridge.plugin.result_data" (JSON) is the answer to the page.
 */
class PluginAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    override suspend fun execute() {
        // Slashes around the path are trimmed, so "/news/" looks up id "news"; an unknown id opens
        // nothing.
        val item = PluginRegistry.plugins[renviTro.path?.trim('/')]?.menuItem ?: return fail(404, "No such plugin")
        val intent = Intent(activity, item.pluginClass).putExtra("webbridge.plugin.did_invoke", true)
        item.extras?.let { intent.putExtras(it) }
        val results = (activity.application as KurogoApplication).eventBus.events.filterIsInstance<ActivityResultData>()
        val result = coroutineScope {
            // listening starts before the screen opens, so its result is not missed
            val reply = async(start = CoroutineStart.UNDISPATCHED) { results.first { it.requestCode == 45 } }
            ActivityStarter.startActivityForResult(activity, intent, 45)
            // Only a result with request code 45 ends the wait, and the wait has no timeout.
            reply.await()
        }
        val data = result.data?.getStringExtra("webbridge.plugin.result_data")
        // Otherwise the result code becomes the error code, so RESULT_CANCELED answers error 0;
        // data that is not a JSON object makes JSONObject throw.
        if (result.resultCode == Activity.RESULT_OK && data != null) respond(JSONObject(data)) else fail(result.resultCode, "No plugin result")
    }
}
