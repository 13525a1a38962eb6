/*
 * Checks that EncryptServiceV23 stores a login token encrypted with AES-GCM under a key in the
 * AndroidKeyStore provider. AndroidKeyStoreStandIn provides that keystore here. The ciphertext and
 * the IV go into the default preferences as Base64: the ciphertext under the host key and the IV
 * under that key prefixed with EncryptServiceV23.
 */
package welbemex.kurogo.login

import android.content.Intent
import android.util.Base64
import app.auth.Preferences
import java.security.KeyStore
import java.security.Security
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import keystore.AndroidKeyStoreStandIn
import navigation.NavigationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EncryptServiceV23Test {
    @Before fun setUp() { Security.insertProviderAt(AndroidKeyStoreStandIn(), 1) }
    @After fun tearDown() { Security.removeProvider("AndroidKeyStore"); stopKoin() }

    @Test fun storesTheTokenEncryptedWithItsIvAndTheKeyDecryptsIt() {
        // The extras BiometricLoginDialog puts on its intent: the login authority and the token.
        val intent = Intent(RuntimeEnvironment.getApplication(), EncryptServiceV23::class.java)
            .putExtra("EncryptServiceV23", "login/").putExtra("loginTokenAPI", "secret-token")
        // onHandleIntent is called directly, so the encryption is done and stored on the test
        // thread before the next line reads it.
        Robolectric.buildService(EncryptServiceV23::class.java, intent).create().get().onHandleIntent(intent)

        // The host key is the authority extra login/ followed by the host, localhost.
        val hostUrl = "login/localhost"
        val stored = Base64.decode(Preferences.defaultPreferences().getString(hostUrl, null), Base64.DEFAULT)
        val iv = Base64.decode(Preferences.defaultPreferences().getString("EncryptServiceV23$hostUrl", null), Base64.DEFAULT)
        assertNotEquals("secret-token", String(stored))
        // Decrypt as CachedTokenLoginRenviTroContentRequestHandler does: the host's key, the stored IV, a 128-bit tag.
        val key = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey(hostUrl, null)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // A wrong key or IV makes doFinal throw instead of returning the token.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        assertEquals("secret-token", String(cipher.doFinal(stored)))
    }
}
