/*
 * Bridge action that fills a contacts insert intent from the request's parameters and starts it;
 * absent parameters just leave those fields empty.
 */
package content.requesthandler.kgobridge.action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.ContactsContract
import bridge.JavaScriptBridge
import org.json.JSONObject
import renvitro.KurogoRoute

/** "people/add": opens the contacts app's new-contact form with "name", "phone", "email", "company". */
class AddPeopleAction(renviTro: KurogoRoute, activity: Activity, bridgeInfo: JavaScriptBridge) :
    KgoBridgeAction(renviTro, activity, bridgeInfo) {
    override suspend fun execute() {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE)
        param("name")?.let { intent.putExtra(ContactsContract.Intents.Insert.NAME, it) }
        param("phone")?.let { intent.putExtra(ContactsContract.Intents.Insert.PHONE, it) }
        param("email")?.let { intent.putExtra(ContactsContract.Intents.Insert.EMAIL, it) }
        param("company")?.let { intent.putExtra(ContactsContract.Intents.Insert.COMPANY, it) }
        try {
            activity.startActivity(intent)
            // The form is only opened here, so the answer does not tell whether the contact was
            // saved.
            respond(JSONObject().put("added", true))
        } catch (e: ActivityNotFoundException) {
            // startActivity throws this when nothing handles the insert intent, and it is reported
            // with code 501.
            fail(501, "No contacts app")
        }
    }
}
