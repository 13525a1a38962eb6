/*
 * Inflates the navigation menu into the screen's container and binds it to its model through a
 * binder picked by the model's runtime class. It also keeps the drawer and the model's
 * loadingLiveData in step in both directions: a drawer listener writes the open state into that
 * LiveData, and a collector opens or closes the drawer from the same value. A second collector
 * locks the drawer closed while titleLiveData is false. Both collectors run in one coroutineScope,
 * so bind suspends until they end. A null model only empties the menu container.
 */
package app.content.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.adapters.ListenerUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBindings
import app.content.viewbinding.ViewBinder
import app.content.viewbinding.collectIn
import app.content.viewbinding.inflateBinding
import app.resources.IdResources
import app.resources.LayoutResources
import app.ui.binding.DrawerCallback
import app.ui.binding.DrawerStateListener
import app.databinding.NavigationMenuBinding
import app.databinding.ScreenBinding
import kotlinx.coroutines.coroutineScope

class DrawerBindCoroutine(
    private val binding: ScreenBinding,
    private val binder: ContentPageViewModelBinder,
) {
    suspend fun bind(viewModel: NavigationMenuViewModel?) {
        if (viewModel != null) {
            val navigationMenuBinding = binding.navigationMenuContainer.inflateBinding(NavigationMenuInflater)!!
            binding.drawer.run {
                // The callback is wrapped in DrawerStateListener so the DrawerLayout can take it
                // as a drawer listener.
                val listener = DrawerOpenListener(viewModel).run(::DrawerStateListener)
                // Drop the listener left by an earlier bind before adding the new one
                ListenerUtil.trackListener(this, listener, IdResources.drawerOpenListener)?.let(::removeDrawerListener)
                addDrawerListener(listener)
            }
            coroutineScope {
                val viewModelClass = viewModel.javaClass
                // The key is the exact runtime class, so an unregistered subclass falls through to
                // the exception.
                val factory = binder.binderFactory.binders[viewModelClass]
                    ?: throw Exception("Unhandled ViewModel type: $viewModelClass, actual ViewModel: $viewModel")
                @Suppress("UNCHECKED_CAST")
                val viewBinder = factory() as ViewBinder<NavigationMenuBinding, NavigationMenuViewModel>
                viewBinder.bind(this, navigationMenuBinding, viewModel)
                // Example: the user opens the drawer, the listener sets loading to true, and this
                // collector then calls openDrawer on a drawer that is already open. Code that sets
                // loading to false closes the drawer.
                viewModel.loadingLiveData.collectIn(this) { loading ->
                    binding.drawer.run {
                        // A null loading value throws here. The drawer's own foregroundGravity is
                        // passed as the edge to open or close.
                        if (loading!!) openDrawer(foregroundGravity) else closeDrawer(foregroundGravity)
                    }
                }
                viewModel.titleLiveData.collectIn(this) { title ->
                    binding.drawer.setDrawerLockMode(if (title.not()) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
                }
            }
        } else {
            binding.navigationMenuContainer.removeAllViews()
        }
    }

    private class DrawerOpenListener(private val viewModel: NavigationMenuViewModel) : DrawerCallback {
        override fun onOpenChanged(open: Boolean) {
            // This feeds the drawer's open and closed changes into the same LiveData that the
            // loading collector in bind reads.
            viewModel.loadingLiveData.value = open
        }
    }

    private object NavigationMenuInflater : (LayoutInflater, ViewGroup?, Boolean) -> NavigationMenuBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NavigationMenuBinding {
            val rootView = inflater.inflate(LayoutResources.navigation_menu_view_model2, parent, false)
            if (attachToParent) parent!!.addView(rootView)
            // Both child views are required. If either ID is missing from the inflated layout, the
            // error message names the missing resource.
            return NavigationMenuBinding(
                rootView as ConstraintLayout,
                ViewBindings.findChildViewById(rootView, IdResources.navigation_menu_items)
                    ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(IdResources.navigation_menu_items)}"),
                ViewBindings.findChildViewById(rootView, IdResources.navigation_menu_loading_indicator)
                    ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(IdResources.navigation_menu_loading_indicator)}"),
            )
        }
    }
}
