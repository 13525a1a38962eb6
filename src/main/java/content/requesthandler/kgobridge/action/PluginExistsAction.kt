/*
 * Answers {"exists": true} when the plugin registry holds the id given in "name", else {"exists":
 * false}; it looks nothing else up and never fails.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import app.pluginregistry.PluginRegistry
import bridge.JavaScriptBridge
import org.json.JSONObject
import renvitro.KurogoRoute

/** "plugin_exists": whether the app has the plugin named by "name". */
class PluginExistsAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    override suspend fun execute() {
        respond(JSONObject().put("exists", PluginRegistry.plugins.containsKey(param("name"))))
    }
}
