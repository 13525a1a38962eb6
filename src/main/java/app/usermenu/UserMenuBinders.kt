/*
 * Builds the user menu popup. A lazily built factory maps each row view model class to a binder,
 * and rows pairs each row class with its layout and inflater. UserMenuSectionViewModelBinder hands
 * both to a new ItemAdapter and submits the sections. Link clicks go to UserMenuLinkHandler, which
 * handles settings and selector links itself and opens all others. userMenuComponent wires that
 * handler, a router over the latest sites reply, and a route opener into one component.
 */
package app.usermenu

import android.app.Activity
import androidx.lifecycle.ViewModel
import api.sequencer.LocateSiteResponse
import api.sequencer.MenuLink
import api.sequencer.SitesResponse
import app.adapter.ItemAdapter
import app.adapter.ItemAdapter.RecyclerItemConfig
import app.bottomnav.BottomNavigationBinder
import app.content.ContentKind
import app.content.ContentRequest
import app.content.viewbinding.BinderFactory
import app.content.viewbinding.ViewBinder
import app.content.viewmodel.MenuFooterViewModel
import app.databinding.ClosePresenterBinding
import app.databinding.HeadingBinding
import app.databinding.LinkBinding
import app.databinding.NavigationMenuFooterViewModel2Binding
import app.databinding.UserMenuViewModelBinding
import app.di.ContentPresenterShow6
import app.page.PageRequest
import app.resources.LayoutResources
import app.resources.ResourceProvider
import app.sites.Site
import app.sites.SiteGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import renvitro.KurogoRoute

/** The binders and row layouts of the user menu popup. */
object UserMenuBinders {
    /**
     * The map is built once, on first use. Each entry holds a lambda that creates a new binder
     * when called, and the casts only widen types to fit the map.
     */
    val factory: BinderFactory by lazy {
        BinderFactory(mapOf(
            UserMenuSectionViewModel::class.java to { UserMenuSectionViewModelBinder() },
            UserMenuSectionHeadingViewModel::class.java to { UserMenuSectionHeadingViewModelBinder() as ViewBinder<*, *> },
            UserMenuSectionLinkViewModel::class.java to { UserMenuSectionLinkViewModelBinder() as ViewBinder<*, *> },
            CloseUserMenuViewModel::class.java to { CloseUserMenuViewModelBinder() as ViewBinder<*, *> },
            MenuFooterViewModel::class.java to { BottomNavigationBinder(2) as ViewBinder<*, *> },
        ))
    }

    /**
     * Each config ties a layout id and a row class to an inflater. The cast to the binding class
     * must match what that inflater returns, or it throws ClassCastException at runtime.
     */
    val rows: List<RecyclerItemConfig<*>> = listOf(
        RecyclerItemConfig(LayoutResources.user_menu_section_heading_view_model, UserMenuSectionHeadingViewModel::class.java) { i, p, a -> UserMenuSectionHeadingInflater.INSTANCE.invoke(i, p, a) as HeadingBinding },
        RecyclerItemConfig(LayoutResources.user_menu_section_link_view_model, UserMenuSectionLinkViewModel::class.java) { i, p, a -> UserMenuSectionLinkInflater.INSTANCE.invoke(i, p, a) as LinkBinding },
        RecyclerItemConfig(LayoutResources.close_user_menu_view_model, CloseUserMenuViewModel::class.java) { i, p, a -> CloseUserMenuInflater.INSTANCE.invoke(i, p, a) as ClosePresenterBinding },
        RecyclerItemConfig(LayoutResources.navigation_menu_footer_view_model2, MenuFooterViewModel::class.java) { i, p, a -> NavigationMenuFooterInflater.INSTANCE.invoke(i, p, a) as NavigationMenuFooterViewModel2Binding },
    )
}

/** Shows the menu's rows (headings, links, close row, footer) in the popup's list. */
class UserMenuSectionViewModelBinder : ViewBinder<UserMenuViewModelBinding, UserMenuSectionViewModel> {
    override fun bind(coroutineScope: CoroutineScope, binding: UserMenuViewModelBinding, viewModel: UserMenuSectionViewModel) {
        // Each bind creates a fresh adapter over the shared factory and row configs, and replaces
        // the list's current adapter.
        val adapter = ItemAdapter(coroutineScope, UserMenuBinders.factory, UserMenuBinders.rows)
        binding.root.adapter = adapter
        // The rows are bound in child scopes of this one, so it is kept until the popup is
        // dismissed (which cancels it).
        coroutineScope.launch {
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(viewModel.sections as List<ViewModel>)
            awaitCancellation()
        }
    }
}

/**
 * What a user-menu link does: the settings link starts the settings screen; the site and region
 * selectors list the router's sites (by region) in the locate-site chooser through [choose], each
 * row the API link of that site's hello, as a locate-site reply lists them; any other link opens
 * its URL as a content request from the menu.
 */
class UserMenuLinkHandler(private val router: UserMenuRouter, private val open: (ContentRequest) -> Unit, private val choose: (LocateSiteResponse) -> Unit) : (MenuLink) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(link: MenuLink) {
        // Builds a site's hello API link by appending the site's id as the site query parameter; a
        // null id appends the text null.
        val hello = { site: Site -> "kgo://api/kurogo/hello.json?site=" + site.id }
        when (link.id) {
            "__kurogo_settings" -> router.settingsSource()
            "__kurogo_selector_site" -> (router.siteSource() as List<Site>?)?.let { sites -> choose(LocateSiteResponse(link.title, sites.associate { it.title to hello(it) })) }
            "__kurogo_selector_sitegroup" -> (router.siteGroupSource() as Map<SiteGroup, List<Site>>?)?.let { groups ->
                choose(LocateSiteResponse(link.title, groups.flatMap { (group, sites) -> sites.map { "${group.title}: ${it.title}" to hello(it) } }.toMap()))
            }
            else -> UserMenuRouter.resolveMenuLink(link) { open(it as ContentRequest) }
        }
    }
}

/**
 * The user menu of the main screen, shown on [currentActivity] and opening links through [open];
 * its router's sources are the kept sites reply's sites and its site groups with their sites,
 * which its selectors hand to the site chooser through [chooseSite].
 */
fun userMenuComponent(scope: CoroutineScope, resources: ResourceProvider, currentActivity: () -> Activity?, sites: StateFlow<SitesResponse?>,
                      chooseSite: (LocateSiteResponse) -> Unit, open: (ContentRequest) -> Unit): UserMenuComponent {
    // Both sources read sites.value when called, so each selector click sees the latest reply and
    // gets null before any reply has arrived. Sites are matched to groups by id: a site whose
    // group is null lands in no group, and a group with no sites maps to an empty list.
    val router = UserMenuRouter({ sites.value?.let { reply -> reply.siteGroups.associateWith { group -> reply.sites.filter { it.siteGroup?.id == group.id } } } },
        { sites.value?.sites }, ContentPresenterShow6(currentActivity))
    // A route of the menu (its footer's link) loads its page as UserMenuRouter.resolveMenuLink loads a link's.
    val openRoute: (Any?) -> Unit = { route -> (route as KurogoRoute).url?.let { open(ContentRequest(route, PageRequest(it), ContentKind.Root, null, ContentRequest.Source.MENU)) } }
    // The same route opener is passed twice, and the last argument is a lambda that always yields
    // null.
    return UserMenuComponent(scope, resources, currentActivity, UserMenuLinkHandler(router, open, chooseSite), openRoute, openRoute, { null })
}
