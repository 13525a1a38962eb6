/*
 * A no-argument action that opens the settings screen from whichever activity the supplier returns
 * at the moment it runs.
 */
package app.di

import android.app.Activity
import android.content.Intent
import welbemex.kurogo.activity.SettingsActivity

/** The user menu's settings link (`__kurogo_settings`): starts the settings screen from [activity]. */
class ContentPresenterShow6(private val activity: () -> Activity?) : () -> Unit {
    override fun invoke() {
        // Without a current activity the action does nothing.
        val host = activity() ?: return
        host.startActivity(Intent(host, SettingsActivity::class.java))
    }
}
