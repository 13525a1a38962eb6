/*
 * Applies each hello response to the content screen. It first turns messaging off, then shows a
 * splash title for a null response, or otherwise pushes the initializer's title, error and loading
 * state on the main thread. It then stores the app URL, base URL and home navigation item in
 * shared state and builds the tabs, limiting them to an authentication tab while sign-in is
 * required.
 */
package app.content

import android.text.TextUtils
import api.sequencer.HelloApiResponse
import app.auth.Preferences
import renvitro.KurogoRouteParser
import navigation.NavigationState
import app.toolbar.ToolbarViewModel
import app.content.viewmodel.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ContentResponseCollector(
    private val initializer: ContentInitializer,
    private val contentSink: ToolbarViewModel,
) : FlowCollector<HelloApiResponse?> {

    override suspend fun emit(value: HelloApiResponse?) = handleResponse(value)

    private suspend fun handleResponse(response: HelloApiResponse?) {
        initializer.messagingEnabled.emit(false)

        // A null response returns here, so stored URLs, the home item and the tabs keep their
        // previous values.
        if (response == null) {
            withContext(Dispatchers.Main) {
                initializer.screenViewModel.titleFlow.emit(SplashViewModel())
            }
            return
        }

        withContext(Dispatchers.Main) {
            val screenViewModel = initializer.screenViewModel
            screenViewModel.titleFlow.value = initializer.title
            screenViewModel.urlFlow.emit(contentSink)
            screenViewModel.errorFlow.value = initializer.error
            screenViewModel.loadingFlow.value = initializer.loading
        }

        val appUrl = response.appUrl
        if (!appUrl.isNullOrEmpty()) {
            Preferences.lastAppUrl = appUrl
            Preferences.put("LastAppUrl", Preferences.lastAppUrl)
        }

        NavigationState.baseUrl = response.baseUrl

        val homeUrl = response.homeUrl
        if (!TextUtils.isEmpty(homeUrl)) {
            val route = KurogoRouteParser.parse(homeUrl)
            // An unparsable home URL leaves the previous home item in place; only an empty one
            // clears it.
            if (route != null) {
                NavigationState.homeItem = route.toNavigationItem()
            }
        } else {
            NavigationState.homeItem = null
        }

        val authentication = response.authentication
        // The tabs are built in the initializer's scope, so this method can return before initTabs
        // runs; a missing or unparsable auth URL yields no tabs.
        if (authentication != null && authentication.isRequired && !authentication.isAuthenticated) {
            // Not yet authenticated: show only the authentication page as a tab
            initializer.scope.launch {
                val route = KurogoRouteParser.parse(response.authentication?.authUrl)
                val visibleItems = if (route != null) {
                    listOf(NavigationItem("", "", route, ""))
                } else {
                    emptyList()
                }
                initializer.initTabs(visibleItems)
            }
        } else {
            initializer.extractTabs(response)
        }
    }
}
