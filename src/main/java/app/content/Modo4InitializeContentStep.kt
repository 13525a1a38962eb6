/*
 * Replaces the toolbar's items with a list holding only the given menu item.
 */
package app.content

import app.toolbar.ToolbarViewModel
import app.toolbar.MenuItemViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Modo4InitializeContentStep(private val repository: ToolbarViewModel) {

    suspend fun initialize(state: MenuItemViewModel) {
        // The assignment is switched to Dispatchers.Main, so initialize can be called from any
        // dispatcher.
        withContext(Dispatchers.Main) {
            repository.itemsState.value = listOf(state);
        }
    }
}
