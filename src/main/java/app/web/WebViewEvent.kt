package app.web

import kotlinx.coroutines.flow.Flow

/** A site's pages as they finish loading, each with the web view it loaded in. */
class WebViewEvent(val urlFlow: Flow<LoadedPage>)
