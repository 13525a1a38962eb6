package app.contenthandler

import app.content.ContentRequest
import app.intent.AuthUrlUtils
import logging.Logger
import app.page.LaunchUrlRequest
import app.page.LaunchUrlStore
import app.requesthandler.ContentRequestHandler
import app.requestresult.ContentRequestResult as ContentResult
import api.sequencer.SitesResponse as SitesConfigValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Handles site switch kgourls by emitting a launch request for the selected site.
 */
class SiteSwitchRenviTroContentRequestHandler(
    private val siteRequestRepository: LaunchUrlStore,
    private val sitesConfigs: StateFlow<SitesConfigValue?>,
    private val coroutineScope: CoroutineScope
) : ContentRequestHandler {



    /**
     * Only a site link whose _renvitro_siteswitch id matches a configured site with a non-null url
     * is accepted, so handleContentRequest can rely on finding it.
     */
    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        val renviTro = contentRequest.renviTro
        val canHandle = renviTro.type.equals("site") &&
                renviTro.getParam("_renvitro_siteswitch").let { id ->
                    sitesConfigs.value?.sites?.find { site -> site.id == id }?.rootUrl
                } != null

        // Log the result
        Logger.debug("canHandleContentRequest: $canHandle")

        return canHandle
    }

    override fun handleContentRequest(
        contentRequest: ContentRequest,
    ): ContentResult {
        val renviTro = contentRequest.renviTro
        val id = renviTro.getParam("_renvitro_siteswitch")
        // The non-null assertion relies on canHandleContentRequest having matched this id; if the
        // sites config changes between the two calls this throws.
        val siteUrl = sitesConfigs.value?.sites?.find { it.id == id }?.rootUrl!!
        // A redirect url, when present, is decoded and launched instead of the site root; without
        // one the site url itself is launched.
        val launchUrl = renviTro.getParam("_renvitro_redirecturl")?.let {
            AuthUrlUtils.decodeUrl(it)
        } ?: siteUrl
        // Emission happens on the given scope, so Handled is returned before the launch request is
        // delivered.
        coroutineScope.launch {
            siteRequestRepository.launchUrlFlow.emit(LaunchUrlRequest(siteUrl, launchUrl))
        }
        return ContentResult.Handled
    }
}
