/*
 * Runs when the toolbar's user-menu action fires. It works out the footer and launches a
 * UserMenuShowJob in the component's scope, so the caller returns without waiting for the menu.
 */
package app.usermenu

import api.sequencer.MenuState
import api.sequencer.UserMenuApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The toolbar's user-menu action: kind 0 of UserMenuResponseHandler (which stays out of the build:
 * its other kind needs ViewModelDependencies.pipeline and app.flow.RequestFlow). Shows [userMenu]
 * in the component's scope, with the navigation menu's footer when that menu has no links.
 */
class UserMenuShowAction(private val menuState: MenuState?, private val component: UserMenuComponent, private val userMenu: UserMenuApiResponse) : () -> Unit {
    override fun invoke() {
        // The footer is the menu state's heading, but only when the state exists and its links
        // list is empty; otherwise it is null.
        val footer = menuState?.takeIf { (it.links as List<*>).isEmpty() }?.heading
        @Suppress("UNCHECKED_CAST")
        component.coroutineScope.launch(block = UserMenuShowJob(component, footer, userMenu, null) as suspend CoroutineScope.() -> Unit)
    }
}
