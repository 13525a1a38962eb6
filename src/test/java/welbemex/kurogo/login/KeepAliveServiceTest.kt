package welbemex.kurogo.login

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welbemex.kurogo.activity.TabLoginActivity

@RunWith(RobolectricTestRunner::class)
class KeepAliveServiceTest {
    @After fun tearDown() { stopKoin() }

    @Test fun bindsForTheCustomTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KeepAliveService::class.java)
        val service = Robolectric.buildService(KeepAliveService::class.java, intent).create().get()
        assertNotNull(service.onBind(intent))
    }

    @Test fun theLoginCustomTabNamesItForTheBrowserToKeepTheAppAlive() {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tabs"; name = "Browser" } })
        pm.addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.tabs"),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.tabs"; name = "Tabs" } })
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val login = Intent(app, TabLoginActivity::class.java).putExtra("LoginActivity", "http://localhost:8765/login")
        val tab = shadowOf(Robolectric.buildActivity(TabLoginActivity::class.java, login).setup().get()).nextStartedActivity
        val keepAlive = tab.getParcelableExtra<Intent>("android.support.customtabs.extra.KEEP_ALIVE")!!
        assertEquals(ComponentName(app, KeepAliveService::class.java), keepAlive.component)
        // the browser binds it
        assertNotNull(Robolectric.buildService(KeepAliveService::class.java, keepAlive).create().get().onBind(keepAlive))
    }
}
