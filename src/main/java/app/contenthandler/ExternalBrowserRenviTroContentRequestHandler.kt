/*
 * Opens a request's target outside the web view when the request carries
 * _renvitro_externalbrowser=1. handleContentRequest returns Handled immediately and does the work
 * in a coroutine. That coroutine waits for an activity and the first toolbar colour, then lets
 * _renvitro_nativebrowser choose the target: a native app or view intent, a custom tab, or nothing
 * for the internal values. Otherwise it falls back to the system browser. The custom tab path
 * binds a new service connection and registers application-wide lifecycle callbacks that receive
 * the launching activity and that connection.
 */
package app.contenthandler

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.MimeTypeMap
import app.R
import login.CustomTabsConnectionHolder
import app.content.ContentRequest
import app.customtabs.CustomTabsPackageHelper
import app.di.ContentIdFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.intent.BrowserLauncher
import app.intent.UrlUtils
import app.logging.logHandleRequest
import app.navigation.CustomTabsActivityCallbacks
import app.navigation.NativeAppLauncher
import app.requesthandler.ContentRequestHandler
import app.requestresult.ContentRequestResult
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import welbemex.kurogo.application.KurogoApplication
import welbemex.kurogo.login.KeepAliveService
import timber.log.Timber

/**
 * Opens kgo URLs flagged with _renvitro_externalbrowser=1 outside the web view: a native app, a
 * custom tab or the system browser.
 */
class ExternalBrowserRenviTroContentRequestHandler(
    private val coroutineScope: CoroutineScope,
    private val activityProvider: suspend () -> androidx.appcompat.app.AppCompatActivity,
    private val toolbarColorProvider: Flow<Int?>,
) : ContentRequestHandler {

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        val renviTro = contentRequest.renviTro
        val isExternalBrowser =
            renviTro.getParam("_renvitro_externalbrowser") == "1"
        Timber.d("canHandleContentRequest: $isExternalBrowser")
        return isExternalBrowser
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        logHandleRequest(contentRequest)
        // Launching lets this method return Handled synchronously, so every outcome below,
        // including a failed activity start, is left out of the returned result.
        coroutineScope.launch {
            val activity = activityProvider()
            val renviTro = contentRequest.renviTro
            // first() suspends until the colour flow emits, so nothing opens before a value
            // arrives; a null value later selects the default navbar colour.
            val toolbarColor = toolbarColorProvider.first()

            Timber.d("open external type")
            // _renvitro_nativebrowser picks the target; an unknown value falls through to the
            // external browser flag check below.
            if (renviTro.hasParam("_renvitro_nativebrowser")) {
                val nativeBrowserType = renviTro.getParam("_renvitro_nativebrowser")
                when (nativeBrowserType) {
                    "external_app" -> {
                        //check for special applications
                        if (renviTro.hasParam("_renvitro_nativeappreference")) {
                            Timber.i("open native type")
                            // A true result ends the coroutine here; false moves on to a plain
                            // ACTION_VIEW intent for the external URI.
                            val intercepted = NativeAppLauncher.openNativeApp(activity, renviTro)
                            if (intercepted) {
                                return@launch
                            }

                            // Any exception from startActivity, such as no app resolving the
                            // intent, is only logged, and control continues to the browser call
                            // below.
                            try {
                                val uri = renviTro.externalUri
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                activity.startActivity(intent)
                                return@launch
                            } catch (e: Exception) {
                                val warning = "Exception in openNativeType: $e"
                                Timber.d(warning)
                            }
                        }

                        BrowserLauncher.openInBrowser(activity, renviTro.externalUrl)
                        return@launch
                    }

                    "external_embedded" -> {
                        val url = renviTro.externalUrl
                        Timber.d("new tab: $url")

                        // A fresh holder is created and bound on every request.
                        val customTabsConnectionHelper = CustomTabsConnectionHolder()
                        customTabsConnectionHelper.bindCustomTabsService(activity)
                        KurogoApplication.instance.registerActivityLifecycleCallbacks(
                            CustomTabsActivityCallbacks(
                                activity,
                                customTabsConnectionHelper
                            )
                        )

                        // custom tabs view intent without a session
                        val customTabsIntent = Intent(Intent.ACTION_VIEW)
                        val extras = Bundle()
                        // Putting the session key, even with a null binder, marks the view intent
                        // as a custom tabs intent without attaching a session.
                        extras.putBinder("android.support.customtabs.extra.SESSION", null)
                        customTabsIntent.putExtras(extras)
                        customTabsIntent.putExtra(
                            "android.support.customtabs.extra.TOOLBAR_COLOR",
                            toolbarColor ?: activity.resources.getColor(R.color.defaultNavbarBackgroundColor)
                        )
                        // A value of 1 asks the tab to show the page title.
                        customTabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        KeepAliveService.keepAlive(customTabsIntent, activity)

                        Timber.d("open tab")
                        val uri = Uri.parse(url)
                        val packageName = CustomTabsPackageHelper.getPackageNameToUse(activity)
                        // When no custom tabs capable package is found, the URL opens in the
                        // system browser, and the toolbar colour and other extras are dropped.
                        if (packageName == null) {
                            BrowserLauncher.openInBrowser(activity, url)
                            Timber.d("fallback to system browser for login!")
                            return@launch
                        }
                        // Pinning the package sends the view intent to the chosen custom tabs
                        // provider instead of a chooser or the default browser.
                        customTabsIntent.setPackage(packageName)
                        customTabsIntent.data = uri
                        activity.startActivity(customTabsIntent, null)
                        return@launch
                    }

                    "internal_page" -> {
                        // Both internal values end the coroutine without opening anything, which
                        // also skips the flag check below.
                        return@launch
                    }

                    "internal" -> {
                        //do nothing
                        return@launch
                    }
                }
            }
            // Also reached when _renvitro_nativebrowser is absent; the flag is read again here
            // rather than reused from canHandleContentRequest.
            val reqValue = renviTro.getParam("_renvitro_externalbrowser")
            if ("1" == (reqValue)) {
                Timber.d("calling external browser")
                BrowserLauncher.openInBrowser(activity, renviTro.externalUrl)
            } else {
                val url = renviTro.originalUrl
                //check if this should open in a browser
                val mimeTypeMap = MimeTypeMap.getSingleton()
                // For example, a URL ending in report.pdf yields "pdf". An empty extension, as for
                // a path without a suffix, leads to no action.
                val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                if (!TextUtils.isEmpty(extension)) {
                    val mimetype = mimeTypeMap.getMimeTypeFromExtension(extension)
                    // The MIME type is lower-cased with the default locale before the lookup. A
                    // type listed in UrlUtils.internalMimeTypes, or an extension with no known
                    // type, leaves the request without any action.
                    if (!TextUtils.isEmpty(mimetype) &&
                        !UrlUtils.internalMimeTypes.contains(mimetype!!.lowercase(Locale.getDefault()))
                    ) {
                        Timber.d("type guess? $mimetype")
                        Timber.d("calling external browser")
                        BrowserLauncher.openInBrowser(activity, renviTro.externalUrl)
                    }
                }
            }
        }

        // Handled is returned whether or not anything ends up opening.
        return ContentRequestResult.Handled
    }

    companion object {
        private val TAG = "ExternalBrowserRenviTroContentRequestHandler".take(23)
    }
}
