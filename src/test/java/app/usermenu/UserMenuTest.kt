package app.usermenu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.sequencer.MenusResponse
import com.fasterxml.jackson.databind.ObjectMapper
import java.net.URL
import api.sequencer.MenuLink
import app.resources.AndroidResourceProvider
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.content.ContentRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.activity.SettingsActivity
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class UserMenuTest {
    @After fun tearDown() { stopKoin() }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.visibility == View.VISIBLE })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The served user menu pops up at the toolbar's anchor; its links close it and open their content or the settings. */
    @Test fun servedMenuShowsAtTheAnchorAndItsLinksAct() {
        // Port 8765 (the manifest's KurogoURL) may be held by another test run for a moment.
        val server = (1..600).firstNotNullOf { runCatching { KurogoStubServer(8765, Paths.get("stubs/data")).start() }.onFailure { Thread.sleep(500) }.getOrNull() }
        try {
            val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
            val application = activity.application as KurogoApplication
            val koin = GlobalContext.get()
            val scope = koin.get<CoroutineScope>(named("appScope"))
            // The menus as the server serves them, read with the app's parser.
            val served = MenusResponse.Parser.parse(ObjectMapper().readTree(URL("http://localhost:8765/kurogo/menus.json")).get("response"))
            val component = userMenuComponent(scope, AndroidResourceProvider(activity.resources), { activity }) { application.contentRequests.tryEmit(it) }
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = UserMenuShowJob(component, served.navigationMenu.footer, served.userMenu, null) as suspend CoroutineScope.() -> Unit)
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                if (shadowOf(activity.application).latestPopupWindow != null) break
                Thread.sleep(50)
            }

            val popup = shadowOf(activity.application).latestPopupWindow
            assertTrue(popup.isShowing)
            val list = popup.contentView as RecyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 800, list.measuredHeight)
            ShadowLooper.idleMainLooper() // the rows' click collectors start
            assertEquals(listOf("You", "Messages", "Sign in", "All sites"), texts(list))

            val opened = scope.async { application.contentRequests.first { it.requestSource == ContentRequest.Source.MENU } }
            ShadowLooper.idleMainLooper()
            val link = list.findViewById<View>(app.R.id.user_menu_section_link_container)
            val listening = shadowOf(link).onClickListener != null
            link.performClick()
            ShadowLooper.idleMainLooper()
            assertFalse("click listener set: $listening", popup.isShowing)
            assertTrue("a menu request was opened", opened.isCompleted)
            assertTrue(runBlocking { opened.await() }.renviTro.url!!.contains("/messages"))

            // The stub's menus have no settings link yet; it is the link with the id the router sets apart.
            val settings = MenuLink("__kurogo_settings", "Settings", null, null, null, null)
            component.menuHandler.invoke(settings)
            assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }
}
