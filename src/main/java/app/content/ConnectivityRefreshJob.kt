package app.content

class ConnectivityRefreshJob(private val viewModel: ConnectivityMessageViewModel) {
    /**
     * Suspends while the refresh request stream cannot accept the value yet.
     */
    suspend fun refresh() {
        viewModel.refreshRequests.emit(Unit)
    }

}
