/*
 * Each swipe the layout reports calls loadPage on the web view model; the listener keeps no state
 * of its own.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content.viewmodel.WebViewViewModel

/** Pull-to-refresh reloads the page. */
class RefreshAdapter(private val viewModel: WebViewViewModel) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        viewModel.loadPage()
    }
}
