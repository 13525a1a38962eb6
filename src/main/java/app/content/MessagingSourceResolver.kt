package app.content

import api.sequencer.HelloApiResponse
import api.sequencer.TabList as ToolbarConfig
import app.di.AppLinkFlowWrapper
import app.di.ContentRequestTracker
import login.LoginState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import app.page.PageRequest
import renvitro.KurogoRoute

/**
 * Resolves which toolbar tab shows messaging, once login has settled and a hello response and a
 * fetch signal are available.
 */
class MessagingSourceResolver(
    val coroutineScope: CoroutineScope,
    val hello: Flow<HelloApiResponse?>,
    val loginRequestState: Flow<LoginState>,
    val fetchFlow: AppLinkFlowWrapper,
    val fetchAction: ContentRequestTracker
) {
    suspend fun findMessagingIndex(): Int? {
        // Suspend until the login request state leaves the pending state.
        // (pending: started, or its reply fetched and not yet read; LoginStateFilterContinuation)
        @Suppress("UNCHECKED_CAST")
        val pending = LoginStateFilterContinuation(2, null) as suspend (LoginState) -> Boolean
        loginRequestState.conflate().distinctUntilChanged().takeWhile(pending).collect()
        // Waits for the first non-null hello response; later emissions are ignored.
        val config = hello.distinctUntilChanged().filterNotNull().first()

        // Without a toolbar-style tab configuration there is no tab index to report.
        val tabConfig = config.tabConfiguration as? ToolbarConfig ?: return null

        // Suspends until the fetch flow emits at least once before the index is read.
        fetchFlow.first()

        val index = tabConfig.tabs.indexOfFirst { it.name == "messaging" }

        // indexOfFirst gives -1 when no tab is named "messaging", which is mapped to null.
        return if (index >= 0) index else null
    }

    /**
     * Opens a link the screen was started with (its intent data or "url" extra): a messaging link
     * waits for login, the hello and the tabs, and opens in the messaging tab.
     */
    fun open(link: KurogoRoute) {
        val request = ContentRequest(link, link.displayUrl?.let { PageRequest(it) }, ContentKind.Root)
        coroutineScope.launch { AppLinkHandleJob(this@MessagingSourceResolver, link, request).combine() }
    }
}
