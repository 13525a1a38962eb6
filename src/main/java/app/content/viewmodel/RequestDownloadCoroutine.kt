/*
 * Passes the URL straight to the view model's download manager, suspending meanwhile.
 */
package app.content.viewmodel

suspend fun WebViewViewModel.requestDownload(url: String) {
    downloadManager.download(url)
}
