/*
 * Emits Unit on scrollRequests, which scrollRequestLiveData turns into page events.
 */
package app.content.viewmodel

suspend fun WebViewViewModel.scrollToTop() {
    scrollRequests.emit(Unit)
}
