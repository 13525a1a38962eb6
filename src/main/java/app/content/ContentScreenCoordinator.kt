/*
 * Turns the hello response's tab configuration into content tabs and hands them to two pipeline
 * controllers. extractTabs builds the list, and initTabs loads its routes through multi.
 * refreshTabs then gives each tab a badge flow, pushes the result to multi2 on the main dispatcher
 * and finally sets messagingEnabled. The messaging badge flow reads helloResponseFlow on its own,
 * through MessagingFlagCollector.
 */
package app.content

import app.bottomnav.BadgeConfiguration
import app.bottomnav.BottomNavigationViewModel
import app.bottomnav.BottomTabConfiguration
import app.bottomnav.TabResetViewModel
import renvitro.KurogoRouteParser
import app.content.viewmodel.NavigationMenuViewModel
import app.content.viewmodel.TabbedContentViewModel
import app.content.viewmodel.WebViewState
import app.modal.ModalContentPresenter
import app.page.LaunchUrlStore
import app.usermenu.UserMenuComponent
import api.sequencer.ApiSequencer
import api.sequencer.HelloApiResponse
import api.sequencer.SingleContentResponse
import api.sequencer.TabConfigurationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class ContentScreenCoordinator(
    val coroutineScope: CoroutineScope,
    val apiSequencer: ApiSequencer,
    val multi: ContentPipelineController2,
    val multi2: ContentPipelineController,
    val loginWorkflowDependencies: LoginWorkflowDependencies,
    val modalContentPresenter: ModalContentPresenter,
    val loginContentPresenter: ModalContentPresenter,
    val siteRequestRepository: LaunchUrlStore,
    val siteTheme: Flow<Any?>,
    val userMenuPresenter: UserMenuComponent,
    val screenViewModel: WebViewState,
    val tabbedContentViewModel: TabbedContentViewModel,
    val bottomNavigationViewModel: BottomNavigationViewModel,
    val contentTabBottomNavigationViewModel : TabResetViewModel,
    val navigationMenuViewModel: NavigationMenuViewModel,
    val messagingEnabledFlow: Flow<BadgeConfiguration>
) {
    val loadingFlag = AtomicBoolean(false)

    // badge of the messaging tab, only while the hello response lists a messaging tab
    val messagingTabBadgeFlow: Flow<BadgeConfiguration> = combine(
        object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                apiSequencer.helloResponseFlow.collect(MessagingFlagCollector(collector))
            }
        },
        messagingEnabledFlow
    ) { hasMessagingTab, badge ->
        if (hasMessagingTab) badge else BadgeConfiguration.HiddenBadge
    }

    /**
     * This is set to true only after multi2 has the new tabs, and nothing in this class resets it,
     * so tabsFlow stays true after the first refresh.
     */
    val messagingEnabled = MutableStateFlow(false)
    val tabsFlow: StateFlow<Boolean> = messagingEnabled.asStateFlow()

    suspend fun refreshTabs(tabConfiguration: List<ContentTab>) {
        val tabsDeferred = tabConfiguration.map{
            // Only a tab whose id is exactly messaging gets the live badge flow; every other tab
            // gets a hidden badge.
            if(it.id == "messaging") {
                BottomTabConfiguration(it, messagingEnabledFlow)
            } else {
                BottomTabConfiguration(it, flowOf(BadgeConfiguration.HiddenBadge))
            }
        }
        withContext(Dispatchers.Main) {
            this@ContentScreenCoordinator.multi2.refreshRequests(tabsDeferred)
        }
        messagingEnabled.value = true
    }

    suspend fun extractTabs(response: HelloApiResponse){
        val tabsPopulated = when (val tabConfiguration = response.tabConfiguration) {
            is TabConfigurationResponse -> tabConfiguration.modules.mapNotNull { module ->
                val route = KurogoRouteParser.parse(module.url)
                val name = module.name
                val title = module.title
                val icon = module.icon
                if (name != null && title != null && route != null && icon != null) {
                    ContentTab(name, title, route, icon)
                } else {
                    null
                }
            }
            is SingleContentResponse -> {
                // This yields one tab with empty name, title and icon for the response URL, or no
                // tabs when that URL does not parse.
                val route = KurogoRouteParser.parse(response.url)
                route?.let { listOf(ContentTab("", "", it, "")) } ?: emptyList()
            }
        }
        initTabs(tabsPopulated)
    }

    suspend fun initTabs(tabConfig: List<ContentTab>) {
        val tabRoutes = tabConfig.map { TabRoute(it.route, it.id) }
        // Routes reach multi before refreshTabs runs; an empty list still goes through both steps
        // and still sets messagingEnabled.
        multi.loadTabs(tabRoutes)
        refreshTabs(tabConfig)
    }
}
