package app.content.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What the screen's inset paddings follow in its slots' view models. */
object ContentPageStates {
    /**
     * True while the slot shows the splash (drawn edge to edge, so the content frame takes no top
     * inset) or the bottom navigation (which takes the bottom inset itself).
     */
    @JvmStatic
    fun ignoresInsets(state: Flow<Any?>): Flow<Boolean> =
        state.map { it is SplashViewModel || it is app.bottomnav.BottomNavigationViewModel }
}

/**
 * Binds [viewModel] into [container] with the layout and binder registered for its class, or
 * empties the container for null. The menu slot uses it until DrawerBindCoroutine (which also
 * locks and opens the drawer) builds with the navigation menu's view model.
 */
suspend fun bindSlot(container: android.view.ViewGroup, viewModel: androidx.lifecycle.ViewModel?, factory: app.content.viewbinding.BinderFactory) {
    container.removeAllViews()
    if (viewModel == null) return
    val inflater = factory.inflaters[viewModel.javaClass]?.invoke()
        ?: throw Exception("Unhandled ViewModel type: ${viewModel.javaClass}, actual ViewModel: $viewModel")
    val slotBinding = app.content.viewbinding.FlowBindings.inflate(container, inflater)
    @Suppress("UNCHECKED_CAST")
    val binder = factory.binders[viewModel.javaClass]!!() as app.content.viewbinding.ViewBinder<androidx.viewbinding.ViewBinding, androidx.lifecycle.ViewModel>
    kotlinx.coroutines.coroutineScope { binder.bind(this, slotBinding, viewModel) }
}
