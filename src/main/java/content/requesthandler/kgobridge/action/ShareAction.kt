/*
 * Opens the system share chooser for the page's text and reports success as soon as the chooser
 * starts, without learning what the user picked.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import android.content.Intent
import bridge.JavaScriptBridge
import org.json.JSONObject
import renvitro.KurogoRoute

/** "dialog/share": offers "text" (and "url") to the apps that can share it, under "title". */
class ShareAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    override suspend fun execute() {
        // "text" Hello with "url" U gives "Hello U"; either one alone is sent by itself.
        val text = listOfNotNull(param("text"), param("url")).joinToString(" ")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        param("title")?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        activity.startActivity(Intent.createChooser(send, param("title")))
        respond(JSONObject().put("shared", true))
    }
}
