/*
 * Drives the main screen from the hello responses. initialize() starts, once, a set of coroutines
 * in the given scope: one forwards content and login requests to the active pipeline after the
 * tabs exist, one runs the hello-driven content step, one maps the site config to toolbar
 * visibility, one builds the toolbar's user-menu item, and the rest keep the bottom bar's
 * selection, the tabbed view model's index and the active pipeline in step. extractTabs turns a
 * response into tabs, and initTabs rebuilds the per-tab view models, pipelines and bar tabs on the
 * main thread, then sets messagingEnabled.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import api.sequencer.ApiSequencer
import api.sequencer.HelloApiResponse
import api.sequencer.MenuState
import api.sequencer.TabList
import api.sequencer.UserMenuApiResponse
import app.bottomnav.BadgeConfiguration
import app.bottomnav.BottomNavigationViewModel
import app.bottomnav.BottomTabConfiguration
import app.bottomnav.TabResetViewModel
import app.content.viewmodel.ContentStackViewModel
import app.content.viewmodel.WebViewState
import app.toolbar.MenuItemViewModel
import app.toolbar.ToolbarViewModel
import app.usermenu.UserMenuComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicBoolean
import app.content.viewmodel.TabbedContentViewModel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import renvitro.KurogoRouteParser

/** A tab from the hello response, as the content start-up names it. */
typealias NavigationItem = ContentTabConfiguration
/**
 * A second name for the same tab configuration, used by extractTabs and initTabs when building
 * tabs.
 */
typealias ContentTab = ContentTabConfiguration

/**
 * Starts the main screen's content ("Modo4ContentInitializer"): each hello response fills the
 * screen's slots (content, toolbar, menu, bottom navigation), builds one pipeline per tab and the
 * bottom navigation's tabs, and keeps the selected tab and the active pipeline in step.
 */
class ContentInitializer(
    @JvmField val scope: CoroutineScope,
    /** The hello responses (ApiSequencer.helloFlow). */
    @JvmField val helloFlow: Flow<HelloApiResponse?>,
    @JvmField val multi: ContentPipelineController2,
    @JvmField val screenViewModel: WebViewState,
    /** The content slot's view model: the tabs' content. */
    @JvmField val title: ViewModel?,
    /** The menu slot's view model. */
    @JvmField val error: ViewModel?,
    @JvmField val bottomNavigation: BottomNavigationViewModel,
    private val toolbar: ToolbarViewModel,
    /** The badge of the messaging tab. */
    private val messagingBadge: Flow<BadgeConfiguration> = flowOf(BadgeConfiguration.HiddenBadge),
    /** Called with each tab's content view model as the tabs are made. */
    private val onTabs: (List<ContentStackViewModel>) -> Unit = {},
    /** The screen's content requests (deep links, the "url" extra), for the active pipeline. */
    private val requests: Flow<ContentRequest> = emptyFlow(),
    /** The sequencer whose menus fill the toolbar's user-menu item (and whose site config picks its icon). */
    @JvmField val apiSequencer: ApiSequencer? = null,
    /** Shows the user menu when the toolbar's user-menu item is tapped. */
    @JvmField val userMenuPresenter: UserMenuComponent? = null,
    /** The tabs' pages, the shown one of which a re-tap of its tab may scroll to the top. */
    private val pages: Multi2? = null,
    /** What the login workflow loads after a login (the login page, the page to go back to), for the active pipeline. */
    private val loginRequests: Flow<ContentRequest> = emptyFlow(),
) {
    // Guards initialize so its collectors are launched only once; compareAndSet keeps that true
    // even when two threads call it together.
    private val started = AtomicBoolean(false)

    /** The bottom-navigation slot's view model. */
    @JvmField
    val loading: ViewModel = bottomNavigation

    // Starts false and becomes true after the first initTabs has configured the bottom bar;
    // nothing shown here sets it back to false.
    @JvmField
    val messagingEnabled = MutableStateFlow(false)

    /** One content view model per tab, in tab order. */
    @JvmField
    val tabContent = MutableStateFlow<List<ContentStackViewModel>>(emptyList())

    /** The bar's selection and its re-taps (ContentProgressCollector). */
    @JvmField
    val contentTabBottomNavigationViewModel = TabResetViewModel(bottomNavigation)

    /** The shown tab's page. */
    val navigationPresenter = NavigationPresenter()

    /** Makes a tab's pipeline the active one. */
    val tabPresenter = TabPresenter()

    // Reads the shown page from pages on each call, so it gives null when no pages were passed in.
    inner class NavigationPresenter {
        fun currentViewModel() = pages?.getActiveContentViewModel()
    }

    // Its scope is a getter onto the initializer's scope, so both classes always launch into the
    // same scope.
    inner class TabPresenter {
        val scope get() = this@ContentInitializer.scope

        /**
         * Makes tab [index] the active one; for the tab already shown, [refresh] loads its root
         * again unless it is at its root (ContentPipelineController2.selectPipeline).
         */
        suspend fun updateActiveIndex(index: Int, refresh: Boolean) = UpdateActiveIndexCoroutine(multi, index, refresh).invokeSuspend()
    }

    /**
     * Starts following the hello responses and the tab selection. A later call is the main screen
     * started again (the launcher, NavigationState.restart()): its site is asked for the hello again.
     */
    fun initialize() {
        // Only the first call wins the swap and launches the collectors; every later call only
        // asks the sequencer for the hello again, so no collector ever runs twice.
        if (!started.compareAndSet(false, true)) {
            // With no sequencer, a repeated call does nothing at all.
            apiSequencer?.let { sequencer -> scope.launch { sequencer.doHelloRequest() } }
            return
        }
        // Collection of requests starts only after this wait, which ends once multi.loadTabs in
        // initTabs has published at least one pipeline.
        scope.launch(Dispatchers.Main) {
            // requests go to the pipeline active when they come, so they wait for the tabs' pipelines
            multi.pipelineStateHolder.first { it.pipelines.isNotEmpty() }
            // merge interleaves both flows, and collect handles one request at a time in arrival
            // order, each going to whichever pipeline is active at that moment.
            kotlinx.coroutines.flow.merge(requests, loginRequests).collect { ContentPipelineController2.loadContent(multi, it) }
        }
        // Launched without a dispatcher, so it runs in the scope's own context, unlike the Main
        // launches around it.
        scope.launch { InitializeContentCoroutine(this@ContentInitializer, toolbar).combine() }
        // The site config shows or hides the toolbar (ToolbarVisibilityMapper: no config or an enabled
        // one shows it); ToolbarVisibilityCoroutine sets the toolbar's expanded state from the collapsed flag.
        scope.launch(Dispatchers.Main) {
            // With no sequencer or no config holder this emits true once, so the toolbar is shown;
            // otherwise every config goes through the mapper. distinctUntilChanged passes only
            // changes, so the toolbar is set again only when visibility flips, with collapsed =
            // !visible.
            kotlinx.coroutines.flow.flow<Boolean> {
                val configs = apiSequencer?.configHolder?.configFlow
                if (configs == null) emit(true) else configs.collect(ToolbarVisibilityMapper(this))
            }.distinctUntilChanged().collect { visible ->
                ToolbarVisibilityCoroutine(toolbar, null).invoke(!visible, null)
            }
        }
        // The user-menu item is built only when both the sequencer's menus and a presenter exist;
        // otherwise the toolbar gets no such item.
        val menus = apiSequencer?.menus
        if (menus != null && userMenuPresenter != null) scope.launch {
            // the toolbar's user-menu item: the served user menu, the navigation menu's state and the badge
            @Suppress("UNCHECKED_CAST")
            val item = UserMenuBuilder(this@ContentInitializer, null) as suspend (UserMenuApiResponse, MenuState?, BadgeConfiguration) -> MenuItemViewModel
            // combine emits nothing until all three flows have a value, for example until some
            // menus value carries a non-null userMenu; after that any change rebuilds the item.
            // mapNotNull drops responses without a user menu, so the last one seen stays in use
            // while the navigation state or the badge changes.
            combine(menus.mapNotNull { it.userMenu }, menus.map { MenuState.of(it.navigationMenu) }, messagingBadge, item)
                .collect { Modo4InitializeContentStep(toolbar).initialize(it) }
        }
        // a tapped tab makes its pipeline the active one
        scope.launch(Dispatchers.Main) { ContentStateCollector(this@ContentInitializer).collect() }
        // Mirrors the bar's selected index into the content slot when it is a
        // TabbedContentViewModel, and does nothing otherwise; repeated equal indices are skipped.
        scope.launch(Dispatchers.Main) {
            bottomNavigation.selectedTab.asFlow().distinctUntilChanged().collect { index ->
                (title as? TabbedContentViewModel)?.selectedIndex?.value = index
            }
        }
        // a tap on the shown tab
        scope.launch(Dispatchers.Main) { ContentProgressCollector(this@ContentInitializer).collect() }
        // The filter passes only states with a real active index (0 or more) that differs from the
        // bar's selection. For example, with tab 2 selected and pipeline 2 active nothing happens,
        // so a tap that already made its pipeline active does not echo back to the bar.
        scope.launch(Dispatchers.Main) {
            // the active pipeline (back to the first tab, say) selects its tab: ContentInitStep posts Post on the main thread
            val step = ContentInitStep(this@ContentInitializer, null) as suspend (PipelineState) -> Any?
            multi.pipelineStateHolder
                .filter { it.activePipelineIndex >= 0 && bottomNavigation.selectedTab.value != it.activePipelineIndex }
                .collect { step(it) }
        }
    }

    // Turns one hello response into tabs and always hands the result, even an empty list, to
    // initTabs.
    suspend fun extractTabs(response: HelloApiResponse) {
        // A TabList response gives one tab per complete entry, in server order; any other
        // configuration falls back to the response's single URL.
        val tabsPopulated = when (val tabConfiguration = response.tabConfiguration) {
            is TabList -> (tabConfiguration.tabs ?: emptyList()).mapNotNull { tab ->
                val route = KurogoRouteParser.parse(tab.rootUrl)
                val name = tab.id
                val title = tab.title
                val icon = tab.iconType
                // Tabs missing any of id, title, route or icon are dropped silently.
                if (name != null && title != null && route != null && icon != null) {
                    // For example, three entries where one lacks a title give two tabs, in their
                    // original order.
                    ContentTab(name, title, route, icon)
                } else {
                    null
                }
            }
            else -> {
                // A single-content response yields one tab with empty id, title and icon, or no
                // tabs if its URL fails to parse.
                val route = KurogoRouteParser.parse(response.homeUrl ?: response.appUrl)
                // homeUrl takes precedence over appUrl; only when homeUrl is null is appUrl
                // parsed.
                route?.let { listOf(ContentTab("", "", it, "")) } ?: emptyList()
            }
        }
        initTabs(tabsPopulated)
    }

    suspend fun initTabs(tabConfig: List<ContentTab>) {
        // Every call makes new view models, one per tab, so each hello response replaces all the
        // tabs' content view models.
        val contents = tabConfig.map { ContentStackViewModel() }
        // The state writes, onTabs, the pipeline load and the bar setup all run on the main
        // thread, in that order.
        withContext(Dispatchers.Main) {
            tabContent.value = contents
            onTabs(contents)
            // Tabs are loaded into the pipeline before the bottom navigation is refreshed.
            multi.loadTabs(tabConfig.map { Config(it.route, it.id) })
            // Only the tab with id "messaging" gets the live badge flow; all others are hidden.
            val tabs = tabConfig.map {
                // Badges are matched by exact id, so only a tab whose id is exactly "messaging"
                // shows the live badge.
                BottomTabConfiguration(it, if (it.id == "messaging") messagingBadge else flowOf(BadgeConfiguration.HiddenBadge))
            }
            // The bar gets its own ArrayList copy of the tab list.
            configureBottomNavigation(ArrayList(tabs))
            // The selection goes back to the first tab on every rebuild, whatever was selected
            // before.
            bottomNavigation.selectedTab.value = 0
        }
        // Set only after the main-thread block returns, that is after the bar is configured, and
        // on the caller's dispatcher.
        messagingEnabled.value = true
    }

    // Runs the bar configuration on the main thread; when the caller is already there, as initTabs
    // is, withContext runs it in place.
    suspend fun configureBottomNavigation(tabs: ArrayList<BottomTabConfiguration>) {
        withContext(Dispatchers.Main) {
            ConfigureBottomNavigationCoroutine(this@ContentInitializer, tabs, null).invokeSuspend(Unit)
        }
    }
}
