package app.customtabs

import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsService

/**
 * Picks the browser that shows Custom Tabs.
 */
object CustomTabsPackageHelper {
    /** The package of the default (or else any) Custom Tabs browser, or null when there is none. */
    @JvmStatic
    fun getPackageNameToUse(context: Context): String? =
        CustomTabsClient.getPackageName(
            context,
            context.packageManager
                .queryIntentServices(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0)
                .map { it.serviceInfo.packageName }
        )
}
