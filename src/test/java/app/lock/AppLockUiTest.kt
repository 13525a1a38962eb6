/*
 * Drives the app lock through Robolectric: a lock config with a 1 s timeout is saved on a secure
 * device, the module activity is built, backgrounded until the lock store reports Locked, then
 * brought back, where an obscuring fragment and a biometric prompt should appear. lockAndReturn
 * does this setup for the first and third tests; the second reaches the same state by logging in
 * on a page from the stub server instead. Each test then answers the simulated prompt and checks
 * the store's state and the overlay; the sign-out test also checks the server's request log and
 * the cookies.
 */
package app.lock

import android.app.KeyguardManager
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.webkit.CookieManager
import android.webkit.WebView
import app.R
import app.cookies.CookieStoreImpl
import dialogs.ObscureScreenFragment
import java.nio.file.Paths
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.awaitValue
import stubserver.formLink
import stubserver.pointAppAt
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class AppLockUiTest {
    /**
     * A getter, so each access reads whatever application Robolectric created for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as KurogoApplication

    /**
     * Koin's context is global to the process, so it is stopped after each test before the next
     * test's application starts it again.
     */
    @After fun tearDown() { stopKoin() }

    /** Runs the main looper until [done] holds (at most 20 s). */
    private fun idle(ms: Long = 20000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        // Polls every 50 ms, idling the main looper between checks; if done never holds, the loop
        // simply returns when the time runs out, which is why callers assert afterwards.
        while (System.currentTimeMillis() < end && !done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // One last pass runs whatever was queued after the final check, whether the condition held
        // or the time ran out.
        ShadowLooper.idleMainLooper()
    }

    /** Configures a 1 s lock, leaves the app until it locks and comes back to the challenge. */
    private fun lockAndReturn(authority: String = "localhost"): ActivityController<ModuleActivity> {
        // Marks the device as having a secure lock screen before the config is saved and the
        // activity is built.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        // Arguments are the authority, 1 (the one-second timeout named above) and two false flags;
        // the authority defaults to localhost, and the sign-out test passes the stub server's host
        // and port.
        app.appLockStore.saveConfig(LockStore.AppLockAuthorityConfig(authority, 1, false, false))
        val controller = Robolectric.buildActivity(ModuleActivity::class.java).setup()
        // With no condition this waits the whole 500 ms, letting the activity's startup work
        // settle before it is backgrounded.
        idle(500)
        // Pausing and stopping puts the app in the background, which is what the timeout counts
        // from; the wait below ends once the store turns Locked.
        controller.pause().stop()
        idle { app.appLockStore.stateFlow.value is LockStore.LockState.Locked }
        assertTrue(app.appLockStore.stateFlow.value is LockStore.LockState.Locked)
        assertTrue(app.appLockStore.isLocked) // without the invalidate-on-biometric-change flag too
        controller.start().resume()
        // The wait keys only on the prompt; the overlay is checked right after.
        idle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertNotNull(ObscureScreenFragment.FragmentFinder.findObscureScreen(controller.get()))
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        return controller
    }

    /**
     * Succeeds the pending prompt, then expects the overlay gone and the store holding the
     * Unlocked singleton, compared by identity.
     */
    @Test fun locksAfterTheBackgroundTimeoutUnderTheOverlayAndUnlocksOnTheChallenge() {
        val controller = lockAndReturn()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle { ObscureScreenFragment.FragmentFinder.findObscureScreen(controller.get()) == null }
        assertSame(LockStore.LockState.Unlocked.INSTANCE, app.appLockStore.stateFlow.value)
        assertNull(ObscureScreenFragment.FragmentFinder.findObscureScreen(controller.get()))
    }

    /** A login on the stand-in's medical site saves its lock settings (a 1 s timeout, biometrics required): the app locks in the background, the challenge unlocks it. */
    @Test fun aLoginsLockSettingsLockTheAppAfterTheSitesTimeout() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            // The biometric manager is set to report that it can authenticate, with authenticator
            // type 15, before the app reads the login's settings.
            Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply { setCanAuthenticate(true); setAuthenticatorType(15) }
            // pointAppAt aims the app at the server's s/medical/ path before the activity is
            // built.
            pointAppAt(server, "s/medical/")
            val controller = Robolectric.buildActivity(ModuleActivity::class.java).setup()
            // Polls until the web view has loaded data whose base URL starts with the server's
            // s/medical/login page, and returns that HTML; other loads or a missing view yield
            // null and keep it waiting.
            val login = awaitValue { controller.get().findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "s/medical/login") }?.data }
            val webView = controller.get().findViewById<WebView>(R.id.web_view)
            // Submits the login by handing the client the URL formLink builds from the page and
            // the two fields, as the web view would on navigation; the dialog that follows is
            // dismissed with its negative button.
            @Suppress("DEPRECATION")
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, formLink(login, "username" to "demo", "password" to "demo"))
            (awaitValue { ShadowDialog.getLatestDialog() } as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            // No lock config is saved in this test, so reaching Locked shows the login's own
            // settings took effect.
            controller.pause().stop()
            idle { app.appLockStore.stateFlow.value is LockStore.LockState.Locked }
            controller.start().resume()
            idle { ShadowBiometricPrompt.getCurrentPrompt() != null }
            assertNotNull(ObscureScreenFragment.FragmentFinder.findObscureScreen(controller.get()))
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            idle { ObscureScreenFragment.FragmentFinder.findObscureScreen(controller.get()) == null }
            assertNull(ObscureScreenFragment.FragmentFinder.findObscureScreen(controller.get()))
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            server.stop()
        }
    }

    /** Signing out of a timed-out challenge ends the site's session on its server and clears its cookies of the jar. */
    @Test fun signingOutOfTheLockClearsTheBaseUrlCookiesOfTheJar() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            // The login goes through OkHttp with the shared cookie jar rather than the web view;
            // the test relies on that jar placing the session in the web view's CookieManager,
            // where it is read next.
            val login = FormBody.Builder().add("username", "demo").add("password", "demo").build()
            OkHttpClient.Builder().cookieJar(CookieStoreImpl.INSTANCE).build()
                .newCall(Request.Builder().url(server.baseUrl() + "kurogo/login.json").post(login).build()).execute().close()
            val cookies = CookieManager.getInstance()
            val session = cookies.getCookie(server.baseUrl())
            // The session must start with kgo_session= and be longer than 20 characters, so an
            // empty or missing value fails here.
            assertTrue(session.startsWith("kgo_session=") && session.length > 20)
            // A cookie on an unrelated host checks that sign-out removes only the server's
            // cookies.
            cookies.setCookie("http://other.example/", "kept=1")
            val controller = lockAndReturn(server.baseUrl().removePrefix("http://").trimEnd('/'))

            // Fails the prompt with error 3 and the message timeout; the dialog this brings up is
            // signed out of through its negative button.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(3, "timeout")
            idle { ShadowDialog.getLatestDialog() != null }
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle { app.appLockStore.stateFlow.value === LockStore.LockState.Unlocked.INSTANCE }
            // The server's request log must include a logout POST to login.json; on failure the
            // message lists every request seen.
            assertTrue(server.seen.toString(), server.seen.any { it.startsWith("POST /kurogo/login.json {action=[logout]}") })
            // orEmpty covers the case where no cookie at all is left for the base URL.
            assertFalse(cookies.getCookie(server.baseUrl()).orEmpty().contains(session))
            assertEquals("kept=1", cookies.getCookie("http://other.example/"))
            assertSame(LockStore.LockState.Unlocked.INSTANCE, app.appLockStore.stateFlow.value)
            assertNull(ObscureScreenFragment.FragmentFinder.findObscureScreen(controller.get()))
        } finally {
            server.stop()
        }
    }
}
