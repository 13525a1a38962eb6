/*
 * Builds a LoginSession for a URL once an activity is available. createLoginSession suspends on
 * the lifecycle monitor, then hands that activity, this launcher's coroutine scope and the
 * caller's two load callbacks to the session.
 */
package app.contenthandler

import android.content.Context
import app.activity.ActivityLifecycleMonitor
import app.api.SitesResponse
import login.LoginSession
import app.content.ContentRequest
import app.content.ContentRequestLauncher
import app.di.ContentIdFlow
import app.di.ContentPresenterDispatch
import app.di.LoginReferrerGetter
import app.login.LoginParamsHandler
import app.nativebridge.NativeFunctionHandler
import app.page.LaunchUrlStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LoginWebViewLauncher(
    private val coroutineScope: CoroutineScope,
    context: Context,
    private val loginParamsHandler: LoginParamsHandler,
    siteRequestRepository: LaunchUrlStore,
    private val sitesApiResponse: StateFlow<SitesResponse>,
    private val activityLifecycleMonitor: ActivityLifecycleMonitor,
    contentDownloader: ContentRequestLauncher,
    nativeFunctionHandler: NativeFunctionHandler,
    private val onResult: (ContentRequest) -> Unit,
    contentIdFlow: ContentIdFlow,
    contentPresenterDispatch: ContentPresenterDispatch,
    loginParametersGetter: LoginReferrerGetter
) {

    suspend fun createLoginSession(
        url: String,
        onLoad: (LoginFragment) -> Boolean,
        onLoadError: (LoginFragment) -> Unit,
    ): LoginSession {
        // awaitActivity suspends, so this method must run in a coroutine, and it returns only
        // after the monitor supplies an activity.
        val activity = activityLifecycleMonitor.awaitActivity()
        // The session receives the onLoad Boolean result and the onLoadError callback unchanged;
        // how they are used is decided inside LoginSession.
        return LoginSession(
            activity = activity,
            coroutineScope = coroutineScope,
            url = url,
            onLoad = onLoad,
            onLoadError = onLoadError
        )
    }
}
