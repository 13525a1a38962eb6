package app.customtabs

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

/**
 * Picks the browser that shows Custom Tabs.
 */
object CustomTabsPackageHelper {
    /** The package of the default (or else any) Custom Tabs browser, or null when there is none. */
    @JvmStatic
    fun getPackageNameToUse(context: Context): String? =
        CustomTabsClient.getPackageName(context, null)
}
