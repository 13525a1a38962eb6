package app.kgo.login

import android.content.Context
import android.content.Intent
import app.di.ContentIdFlow
import kotlinx.coroutines.flow.first as awaitFirst
import app.intent.AuthUrlUtils as AuthReturnUtils
import app.navigation.ActivityStarter
import app.resources.StringResources
import renvitro.KurogoRoute
import renvitro.RenviTro
import java.io.Serializable
import welbemex.kurogo.activity.TabLoginActivity

/**
 * Opens the login tab for an external login request, passing the awaited login flow value along.
 */
val ShowLoginContentCoroutine: suspend ExternalLoginPresenter.(request: KurogoRoute, context: Context, loginFlow: ContentIdFlow) -> Unit = { request, context, loginFlow ->
    prepareLogin()
    val activity = activityLifecycleMonitor.getActivity()
    val fromRoot: RenviTro? = activityResultLauncher.get()
    val navigationItemId = fromRoot?.externalUrl
    Intent(activity, TabLoginActivity::class.java).apply {
        // The auth return data carries the login referrer's URL as its referer, or null when there
        // is none.
        putExtra("LoginActivity", AuthReturnUtils.prepareAuthReturn(request, navigationItemId))
        // Suspends until loginFlow yields its first value, so the activity is not started before
        // that value exists; the value must be Serializable or the cast throws.
        putExtra(context.getString(StringResources.top_navigation_bar_theme_background_color), loginFlow.awaitFirst() as Serializable)
        // Request code 30 is the code FilteringCollector matches to recognise results of this
        // login request.
        ActivityStarter.startActivityForResult(activity, this, 30)
    }
}
