/*
 * Starts proximity and waits for the Play Services error alert that the location check shows. Only
 * the code prefix of its message is matched.
 */
package com.welbemex.beacon.devicestatus

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import stubserver.awaitValue
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Without Play Services (no stand-in) the location-settings check fails with API_NOT_CONNECTED (17): an info dialog with its text. */
@RunWith(RobolectricTestRunner::class)
class PlayServicesStatusPrompterTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun aPlayServicesErrorInTheLocationCheckPrompts() {
        val server = stubServer()
        try {
            startProximity()
            awaitValue {
                // A dialog without a message view gives null, which the == true check turns into
                // false, so the search goes on.
                ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.startsWith("17: ") == true }
            }
        } finally {
            server.stop()
        }
    }
}
