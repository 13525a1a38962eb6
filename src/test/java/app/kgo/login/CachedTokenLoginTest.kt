/*
 * Runs the biometric token login on the medical site end to end. The shared helper signs in
 * through the login form, accepts the keep-token dialog, runs the encrypt service by hand on the
 * intent the app started, then opens a login link so a biometric prompt appears. The two tests
 * finish that prompt with success or with an error, then look in the server log for a token login
 * or a logout request.
 */
package app.kgo.login

import android.app.KeyguardManager
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import app.R
import app.auth.Preferences
import java.nio.file.Paths
import java.security.Security
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.awaitValue
import stubserver.formLink
import stubserver.pointAppAt
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.application.KurogoApplication
import welbemex.kurogo.login.EncryptServiceV23

/** A login link for a site whose token the device keeps (biometric login), opened on the main screen. */
@RunWith(RobolectricTestRunner::class)
class CachedTokenLoginTest {
    /**
     * A getter, so every read returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as KurogoApplication
    private lateinit var server: KurogoStubServer

    @Before fun setUp() {
        // Inserting at position 1 puts this provider ahead of every other provider; tearDown
        // removes it again by its name.
        Security.insertProviderAt(AndroidKeyStoreStandIn(), 1)
        server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        pointAppAt(server)
    }

    @After fun tearDown() { server.stop(); Security.removeProvider("AndroidKeyStore"); stopKoin() }

    /**
     * Waits up to 20 seconds, then asserts once more so that a failure prints the server's request
     * log.
     */
    private fun idle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue("the server saw " + server.seen, done())
    }

    /**
     * Signs in on the stand-in's medical site (its lock settings require biometrics), accepts the
     * offer to keep the login token and opens the site's login link for the reply's authority.
     */
    private fun signInKeepTheTokenAndOpenTheLoginLink() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).apply { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
        pointAppAt(server, "s/medical/")
        val main = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        // Waits for the login page's HTML, which formLink reads to build the form's submit link.
        val login = awaitValue { main.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "s/medical/login") }?.data }
        val webView = main.findViewById<WebView>(R.id.web_view)
        @Suppress("DEPRECATION")
        webView.webViewClient.shouldOverrideUrlLoading(webView, formLink(login, "username" to "demo", "password" to "demo"))
        (awaitValue { ShadowDialog.getLatestDialog() } as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val keep = awaitValue { shadowOf(app).nextStartedService?.takeIf { it.component?.className == EncryptServiceV23::class.java.name } }
        // Robolectric does not run started services by itself, so the test builds the service and
        // calls onHandleIntent with the same intent the app started.
        Robolectric.buildService(EncryptServiceV23::class.java, keep).create().get().onHandleIntent(keep)
        val authority = server.baseUrl().removePrefix("http://").trimEnd('/')
        @Suppress("DEPRECATION")
        webView.webViewClient.shouldOverrideUrlLoading(webView, server.baseUrl() + "s/medical/login?_kgologin_action=login&_kgologin_authority=$authority")
        idle { ShadowBiometricPrompt.getCurrentPrompt() != null }
    }

    @Test fun theTokenKeptOnTheOptInOfALoginLogsInAfterTheBiometricChallenge() {
        signInKeepTheTokenAndOpenTheLoginLink()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle { "token login demo" in server.seen }
    }

    @Test fun signingOutOfADeclinedChallengeSendsTheLogoutTheLoginReplyNamed() {
        signInKeepTheTokenAndOpenTheLoginLink()
        // The dialog shown before the error is kept, so the wait below accepts only a dialog shown
        // after it.
        val optIn = ShadowDialog.getLatestDialog()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(13, "declined")
        val retry = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it !== optIn } } as androidx.appcompat.app.AlertDialog
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The logout request is matched by its path and the start of its logged parameters.
        idle { server.seen.any { it.startsWith("GET /s/medical/kurogo/login.json {action=[logout]") } }
    }
}
