/*
 * Holds the bottom navigation's state as LiveData for the binders. Config takes the tabs and a
 * LiveData of badges from outside. state mirrors the tabs, tabs follows whichever badge LiveData
 * is current, and selectedItem combines the selected index with the tab list. A tap on the bar
 * goes through onItemSelected to the tab's onClick, which can call onClickSelectedMenuItem to
 * either select the tab or report a reselect.
 */
package app.bottomnav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.tabs.TabSelectedEvent
import kotlinx.coroutines.flow.Flow
import theme.BadgeColors

/**
 * The bottom navigation: its tabs (as the content initializer configures them), their badges, the
 * bar's colours and the selected tab. Menu item ids are the tabs' indexes.
 */
class BottomNavigationViewModel(colors: Flow<BadgeColors?>) : ViewModel() {

    /** One tab of the bar. */
    data class Tab(
        @JvmField val index: Int,
        @JvmField val id: String,
        @JvmField val title: String,
        @JvmField val defaultIconRes: Int?,
        @JvmField val activeIconRes: Int?,
        @JvmField val onClick: (Tab) -> Unit,
    )

    /** What the content initializer sets: the tabs, and the live list of their badges. */
    class Config {
        @JvmField
        val contentTabs = MutableLiveData<List<Tab>>()

        /**
         * LiveData inside LiveData, so a new badge source can be swapped in; tabs always follows
         * the latest one.
         */
        @JvmField
        val badges = MutableLiveData<LiveData<List<BadgeConfiguration>>>()
    }

    @JvmField
    val config = Config()

    /** The tabs the bar shows. */
    @JvmField
    val state: LiveData<List<Tab>> = config.contentTabs

    /** The bar's and its badges' colours. */
    @JvmField
    val badges: LiveData<BadgeColors?> = colors.asLiveData()

    /** The badge of each tab, in tab order. */
    @JvmField
    val tabs: LiveData<List<BadgeConfiguration>> = config.badges.switchMap { it }

    /** The selected tab's index (its menu item id). */
    @JvmField
    val selectedTab = MutableLiveData<Int>()

    /** The selected tab itself, once both the tabs and the selection are known. */
    @JvmField
    val selectedItem: LiveData<Tab?> = selectedTab.switchMap { index -> state.map { it.getOrNull(index) } }

    /** Told when the selected tab is tapped again. */
    @JvmField
    var onTabReselected: ((TabSelectedEvent) -> Unit)? = null

    /** A tap on [item]: selects it, or when it is already selected, asks its content to reset. */
    fun onClickSelectedMenuItem(item: Tab) {
        // Example: with tab 2 selected, tapping tab 2 sends TabSelectedEvent(2) and keeps the
        // selection, while tapping tab 0 sets selectedTab to 0.
        if (selectedTab.value == item.index) {
            onTabReselected?.invoke(TabSelectedEvent(item.index))
        } else {
            selectedTab.value = item.index
        }
    }

    /** A tap on the menu item [itemId] of the bar. */
    fun onItemSelected(itemId: Int) {
        // The menu item id is the tab index, so getOrNull ignores ids outside the list and taps
        // that come before the tabs are set.
        state.value?.getOrNull(itemId)?.let { it.onClick(it) }
    }
}
