package app.content.viewmodel

import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/** The page's loading ends when its site finishes loading a page. */
suspend fun WebViewViewModel.viewModelTitle() = withContext(Dispatchers.Main) {
    siteLiveData.asFlow().collectLatest { site -> site.pages.collect { loadingLiveData.value = false } }
}

/** A load error of the page's site ends its loading too. */
suspend fun WebViewViewModel.reloadError() = withContext(Dispatchers.Main) {
    siteLiveData.asFlow().collectLatest { site -> site.errors.collect { loadingLiveData.value = false } }
}
