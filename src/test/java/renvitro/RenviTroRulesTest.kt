/*
 * Checks how RenviTroCreator turns a link string into a routed link: the type it picks from
 * scheme, host or parameter, and the url, externalUrl and parameters it exposes. Each test reloads
 * Preferences first, so the site comes from the manifest rather than a value an earlier test
 * stored, and stops Koin afterwards so the next test's application can start it again.
 */
package renvitro

import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** How the app reads a link (RenviTroCreator, set up by the Application): its type, and the URLs it loads and hands out. */
@RunWith(RobolectricTestRunner::class)
class RenviTroRulesTest {
    // a first start: no site stored yet (earlier tests in this JVM leave theirs in Preferences' static)
    @Before fun firstStart() { app.auth.Preferences.reload() }

    @After fun tearDown() { stopKoin() }

    /**
     * The !! makes a link that create rejects, by returning null, fail the test with a
     * NullPointerException instead of an assertion message.
     */
    private fun route(url: String) = RenviTroCreator.create(url)!!

    @Test fun aLinksTypeComesFromItsSchemeItsPlaceUnderTheSiteOrItsTypeParameter() {
        // Each scheme maps straight to its type: mailto to email, tel to phone, sms to sms, and
        // webcal to webcal.
        assertEquals(listOf("email", "phone", "sms", "webcal"), listOf("mailto:a@b.edu", "tel:555", "sms:555", "webcal://c.edu/x.ics").map { route(it).type })
        assertTrue(route("tel:555").isContactType)
        // on the site's host (the manifest's KurogoURL) a link is a web page; elsewhere it is external
        assertEquals("web", route("http://localhost:8765/news").type)
        assertEquals("external", route("https://www.example.org/news").type)
        // The _renvitro_type parameter wins over the host rule: the same outside host that gave
        // external above gives app here.
        assertEquals("app", route("https://www.example.org/?_renvitro_type=app").type)
        // a kgo link names its type as its host; a web one is rebuilt on the site, a relative one resolved against it
        assertEquals("http://localhost:8765/news/today", route("kgo://web/news/today").url!!.substringBefore('?'))
        assertEquals("web", route("/events").type)
        assertTrue(route("/events").url!!.startsWith("http://localhost:8765/events"))
    }

    @Test fun theAppsOwnParametersStayInsideTheAppAndOthersGoOut() {
        // One ordinary parameter and two prefixed with _renvitro_ and _kgologin_: externalUrl
        // keeps only id=7, while url and getParam still carry the app's own.
        val link = route("https://www.example.org/page?id=7&_renvitro_externalbrowser=1&_kgologin_authority=x-")
        assertEquals("https://www.example.org/page?id=7", link.externalUrl)
        assertEquals("1", link.getParam("_renvitro_externalbrowser"))
        assertTrue(link.url!!.contains("_renvitro_externalbrowser=1"))
    }
}
