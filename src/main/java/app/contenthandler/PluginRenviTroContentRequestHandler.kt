/*
 * Sends requests that the plugin registry recognises to a plugin. A matching menu item wins, and
 * its activity class is started with the item's extras and the request URL. Otherwise a matched
 * plugin that has a main service receives the request through the injected action. Both paths run
 * in a coroutine, and anything else fails as an invalid request.
 */
package app.contenthandler

import android.content.Intent
import app.content.ContentRequest
import app.logging.logHandleRequest
import app.navigation.NativeAppLauncher
import app.navigation.ActivityStarter
import plugin.PluginMenuItem
import app.pluginregistry.PluginRegistry
import app.requesthandler.ContentRequestHandler
import app.result.ContentRequestError
import app.requestresult.ContentRequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PluginRenviTroContentRequestHandler(
    private val coroutineScope: CoroutineScope,
    private val activityResolver: suspend () -> androidx.appcompat.app.AppCompatActivity,
    private val pluginRequestAction: suspend (ContentRequest) -> Unit
) : ContentRequestHandler {

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        // Only findMatch is checked here, so an accepted request can still fail in
        // handleContentRequest when its plugin id is null, unregistered or lacks a main service.
        val match = PluginRegistry.findMatch(contentRequest.renviTro)
        val canHanlde = match != null
        Timber.d("canHandleContentRequest: $canHanlde")
        return canHanlde
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        logHandleRequest(contentRequest)
        val renviTro = contentRequest.renviTro

        val item = PluginRegistry.findMenuItem(renviTro)
        if (item != null) {
            coroutineScope.launch {
                launchPluginActivity(item, contentRequest)
            }
            return ContentRequestResult.Handled
        }

        val match = PluginRegistry.findMatch(renviTro)
        if (match != null) {
            // A null plugin id, a plugin missing from PluginRegistry.plugins or a null mainService
            // each yield null.
            val mainService = match.getPluginId()?.let { PluginRegistry.plugins[it]?.mainService }
            if (mainService != null) {
                coroutineScope.launch { pluginRequestAction.invoke(contentRequest) }
                return ContentRequestResult.Handled
            }
        }
        // no plugin can handle this request
        return ContentRequestResult.Failed(contentRequest, ContentRequestError.InvalidRequest)
    }


    private suspend fun launchPluginActivity(plugin: PluginMenuItem, contentRequest: ContentRequest) {
        val activity = activityResolver.invoke()
        val intent = Intent(activity, plugin.pluginClass)
        plugin.extras?.let {
            intent.putExtras(it)
        }
        // The request travels to the started activity as its URL string under the originalRenviTro
        // key.
        intent.putExtra("originalRenviTro", contentRequest.renviTro.toUrlString())

        ActivityStarter.startActivityForResult(
            activity, intent, 45
        )
    }

    companion object {
        private val TAG = "PluginRenviTroContentRequestHandler".take(23)
    }
}
