/*
 * Derives toolbar display flows from mutable state and constructor-supplied source flows. The page
 * URL flow is mapped to its image URL, and that URL is hidden while isVisibleState is false.
 * displayTitle then shows titleState only while that image URL is null. navigationAction merges
 * the stored action with the menu action flow, and hasNavigation reports whether the result
 * differs from the unit action.
 */
package app.toolbar

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import app.theme.TopNavigationBarTheme
import page.PageUrl

class ToolbarViewModel(
    @JvmField val titleSource: Flow<TopNavigationBarTheme> = emptyFlow(),
    navigationMenuAction: Flow<ActionSource> = flowOf(UnitActionSource.instance),
    urlSource: Flow<PageUrl?> = flowOf(null),
    @JvmField val hasNavigationSource: Flow<Boolean> = flowOf(false)
): ViewModel() {

    @JvmField val expandedState = MutableStateFlow(false)
    @JvmField val titleState = MutableStateFlow<String?>(null)
    @JvmField val itemsState = MutableStateFlow<List<MenuItemViewModel>>(emptyList())
    @JvmField val navigationActionState = MutableStateFlow<ActionSource?>(UnitActionSource.instance)
    @JvmField val isVisibleState = MutableStateFlow(true)
    /**
     * combine waits until both flows have emitted once. With the default urlSource of a single
     * null, this emits null; otherwise it emits the latest image URL while visible is true.
     */
    @JvmField val imageUrl = combine(
        flow = ImageUrlFlow(urlSource),
        flow2 = isVisibleState,
    ) { url, visible -> if (visible) url else null }
    /**
     * Example: imageUrl null and titleState "Home" gives "Home". Once imageUrl is non-null the
     * result is null, though titleState keeps its value.
     */
    @JvmField val displayTitle = combine(
        flow = titleState,
        flow2 = DisplayTitleFlow(imageUrl),
    ) { title, noImage -> if (noImage) title else null }
    /**
     * Example: state X (neither null nor unit) with a ViewActionSource from the menu gives X. With
     * a null state, the ViewActionSource is passed through.
     */
    @JvmField val navigationAction = combine(
        flow = navigationActionState,
        flow2 = navigationMenuAction,
    ) { previousAction, currentAction ->
        when {
            // A unit action keeps the previous action
            currentAction == UnitActionSource.instance -> previousAction
            // A ViewActionSource keeps a previous action that is set and not unit
            (currentAction is ViewActionSource) && previousAction != null && previousAction != UnitActionSource.instance -> previousAction
            // Otherwise the current action is used
            else -> currentAction
        }
    }
    /**
     * False only when the merged action is the unit instance, such as when both inputs are unit.
     */
    @JvmField val hasNavigation = NavigationVisibleFlow(navigationAction)

    class ImageUrlFlow(
        private val source: Flow<PageUrl?>
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(ImageUrlCollector(collector))
        }

        class ImageUrlCollector(
            private val collector: FlowCollector<String?>
        ) : FlowCollector<PageUrl?> {
            override suspend fun emit(value: PageUrl?) {
                // A null PageUrl maps to a null image URL, which downstream counts as no image.
                val url = value?.imageUrl
                collector.emit(url)
            }
        }
    }

    class DisplayTitleFlow(
        private val source: Flow<String?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(DisplayTitleCollector(collector))
        }

        class DisplayTitleCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                val noImage = value == null
                collector.emit(noImage)
            }
        }
    }

    class NavigationVisibleFlow(
        private val source: Flow<ActionSource?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(NavigationVisibleCollector(collector))
        }

        class NavigationVisibleCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<ActionSource?> {
            override suspend fun emit(value: ActionSource?) {
                // A null action counts as visible, since it is not the unit instance.
                val visible = value != UnitActionSource.instance
                collector.emit(visible)
            }
        }
    }
}
