/*
 * Bridge action that fills a calendar insert intent from the request's parameters and starts it on
 * the given activity.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import bridge.JavaScriptBridge
import org.json.JSONObject
import renvitro.KurogoRoute

/**
 * "calendar/add": opens the calendar app's new-event form with "title", "location",
 * "description" and "start"/"end" (epoch milliseconds).
 */
class AddCalendarAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    override suspend fun execute() {
        val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        param("title")?.let { intent.putExtra(CalendarContract.Events.TITLE, it) }
        param("location")?.let { intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it) }
        param("description")?.let { intent.putExtra(CalendarContract.Events.DESCRIPTION, it) }
        // A missing or non-numeric start such as "tomorrow" or "1.5" is left out rather than
        // rejected, and the form opens without that time.
        param("start")?.toLongOrNull()?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        param("end")?.toLongOrNull()?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        try {
            activity.startActivity(intent)
            // Sent right after the form opens, so added true does not mean the user saved the
            // event.
            respond(JSONObject().put("added", true))
        } catch (e: ActivityNotFoundException) {
            // Raised when no installed app handles the insert intent.
            fail(501, "No calendar app")
        }
    }
}
