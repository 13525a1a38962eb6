package app.flow

import app.content.model.Site
import app.web.WebViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Each site as the pages it loads. */
class FlowOperator(upstream: Flow<Site>, private val kind: Int) : Flow<WebViewEvent> by upstream.map({ WebViewEvent(it.pages) })
