package app.kgo.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.intent.AuthUrlUtils
import app.resources.StringResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import renvitro.RenviTro
import java.io.Serializable
import kotlin.coroutines.Continuation
import welbemex.kurogo.activity.TabLoginActivity

/**
 * Opens the login tab for an external login request, passing the awaited login flow value along.
 * The completion argument is the launch's own and is not kept.
 */
class ShowLoginContentCoroutine(
    private val presenter: ExternalLoginPresenter,
    private val request: RenviTro,
    private val context: Context,
    private val loginFlow: Flow<Int?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity: Activity = presenter.activityLifecycleMonitor.getActivity()
        val fromRoot: RenviTro? = presenter.activityResultLauncher.get() as RenviTro?
        val navigationItemId = fromRoot?.absoluteUrl
        Intent(activity, TabLoginActivity::class.java).apply {
            // The auth return data carries the root url as its navigation item id, or null when
            // there is none.
            putExtra("LoginActivity", AuthUrlUtils.prepareAuthReturn(request, navigationItemId))
            // Suspends until loginFlow yields its first value, so the activity is not started before
            // that value exists; the value must be Serializable or the cast throws.
            putExtra(context.getString(StringResources.top_navigation_bar_theme_background_color), loginFlow.first() as Serializable?)
            // Request code 30 is the code FilteringCollector matches to recognise results of this
            // login request.
            activity.startActivityForResult(this, 30)
        }
    }
}
