/*
 * Routes bridge requests from page content to action objects chosen by the host and path of the
 * request's renviTro. canHandleContentRequest admits only bridge requests that carry bridgeInfo.
 * handleContentRequest launches a coroutine that gets the Activity from dataProvider, builds the
 * action and runs it on the main dispatcher. It returns Handled at once, before the action runs,
 * and only GeolocationAction is given the injected LocationRequester.
 */
package content.requesthandler.kgobridge

import app.content.ContentRequest
import android.app.Activity
import app.location.LocationRequester
import timber.log.Timber
import app.logging.logHandleRequest
import app.requesthandler.ContentRequestHandler
import app.requestresult.ContentRequestResult
import content.requesthandler.isKgoBridgeRequest
import content.requesthandler.kgobridge.action.AddCalendarAction
import content.requesthandler.kgobridge.action.AddPeopleAction
import content.requesthandler.kgobridge.action.AlertAction
import content.requesthandler.kgobridge.action.DefaultAction
import content.requesthandler.kgobridge.action.GeolocationAction
import content.requesthandler.kgobridge.action.PluginAction
import content.requesthandler.kgobridge.action.PluginExistsAction
import content.requesthandler.kgobridge.action.ShareAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JavaScriptKgoBridgeContentRequestHandler(
    private val coroutineScope: CoroutineScope,
    private val bridge: LocationRequester,
    private val dataProvider: suspend () -> Activity,
) : ContentRequestHandler {

    companion object {
        /**
         * Keeps the first 23 characters, so this tag reads JavaScriptKgoBridgeCont.
         */
        private val TAG = "JavaScriptKgoBridgeContentRequestHandler".take(23)
    }

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        // Requiring bridgeInfo here is what lets handleContentRequest dereference it with !!; a
        // request without bridgeInfo that skips this check fails inside the coroutine instead.
        return (isKgoBridgeRequest(contentRequest) && contentRequest.bridgeInfo != null)
            .also { Timber.d("canHandleContentRequest: $it") }
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        logHandleRequest(contentRequest)
        coroutineScope.launch {
            contentRequest.renviTro.run {
                val activity = dataProvider()
                val bridgeInfo = contentRequest.bridgeInfo!!
                // Unknown hosts and unmatched paths fall back to DefaultAction; for example, host
                // dialog with path /share gives ShareAction, while calendar with /remove gives
                // DefaultAction.
                val action = when (host) {
                    "geolocation" -> GeolocationAction(this, activity, bridgeInfo)
                    "plugin_exists" -> PluginExistsAction(this, activity, bridgeInfo)
                    "people" -> when (path) {
                        "/add" -> AddPeopleAction(this, activity, bridgeInfo)
                        else -> DefaultAction(this, activity, bridgeInfo)
                    }
                    "calendar" -> when (path) {
                        "/add" -> AddCalendarAction(this, activity, bridgeInfo)
                        else -> DefaultAction(this, activity, bridgeInfo)
                    }
                    "plugin" -> PluginAction(this, activity, bridgeInfo)
                    "dialog" -> when (path) {
                        "/action", "/alert" -> AlertAction(this, activity, bridgeInfo)
                        "/share" -> ShareAction(this, activity, bridgeInfo)
                        else -> DefaultAction(this, activity, bridgeInfo)
                    }

                    else -> DefaultAction(this, activity, bridgeInfo)
                }

                // GeolocationAction receives the requester as a property set here, after
                // construction and before execute runs.
                if (action is GeolocationAction) {
                    action.locationRequester = bridge
                }

                // The Activity lookup and action selection run on the scope's dispatcher; only
                // execute is switched to the main thread.
                withContext(Dispatchers.Main) {
                    action.execute()
                }
            }
        }
        return ContentRequestResult.Handled
    }

}
