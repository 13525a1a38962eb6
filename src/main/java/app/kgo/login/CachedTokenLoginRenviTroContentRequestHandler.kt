/*
 * Decides whether a login request can be served from a token kept encrypted in shared preferences,
 * and if so starts a login with it. decryptToken finds the ciphertext under a host URL built from
 * the _kgologin_authority parameter and the IV under that host with a prefix, then decrypts them
 * with AES-GCM. canHandleContentRequest accepts only a login request with action "login", a token
 * that decrypts, and a secure keyguard. handleContentRequest decrypts again and assumes this
 * succeeds, so it must only follow a true canHandleContentRequest. The login runs in
 * coroutineScope, and the authority found in the resulting session URL is then logged in on the
 * session's own scope.
 */
package app.kgo.login

import android.app.KeyguardManager
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import app.auth.Preferences
import app.content.ContentRequest
import dialogs.BiometricLoginDialog
import logging.Logger
import app.loginparams.*
import app.requesthandler.ContentRequestHandler
import app.requestresult.ContentRequestResult
import renvitro.RenviTro
import renvitro.KurogoRouteParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import welbemex.kurogo.login.EncryptServiceV23

/**
 * Handles login kgourls for which a cached encrypted token exists on a secured device.
 */
class CachedTokenLoginRenviTroContentRequestHandler(
    context: Context,
    private val coroutineScope: CoroutineScope,
    @JvmField val loginParamsHandler: LoginParamsHandler,
    private val loginService: suspend (String, (String) -> Any?, (String) -> Unit) -> login.LoginSession,
    ) : ContentRequestHandler {

    /**
     * The application context is used only for the keyguard check.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Returns the plaintext decoded as UTF-8, or null when the ciphertext or IV is missing or
     * empty, or when one of the caught exceptions is thrown.
     */
    private fun decryptToken(renviTro: RenviTro) : String? {

        val hostname = renviTro.getParam("_kgologin_authority")

        val sharedPreferences = Preferences.sharedPreferences()

        val loginHost = BiometricLoginDialog.buildHostUrl(hostname)

        // The ciphertext is stored under the host URL itself as its key.
        val dataToDecrypt = sharedPreferences.getString(loginHost, null)

        if (TextUtils.isEmpty(dataToDecrypt)) {
            Logger.warn("failed to decrypt $hostname")
            return null
        }

        try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val secretKey = EncryptServiceV23.getOrCreateKey(loginHost)
            // The empty default makes a missing IV fail the isEmpty check below.
            val ivData = sharedPreferences.getString(
                "EncryptServiceV23" + loginHost,
                ""
            )
            if (TextUtils.isEmpty(ivData)) {
                Logger.debug("failed to retrieve vector $hostname")
                return null
            }
            // The 128 is the GCM authentication tag length in bits.
            val ivParameterSpec = GCMParameterSpec(128, Base64.decode(ivData, Base64.DEFAULT))
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            // GCM checks the tag here, so a wrong key or altered data throws AEADBadTagException,
            // a subclass of BadPaddingException that is caught below.
            val values = cipher.doFinal(
                Base64.decode(
                    dataToDecrypt,
                    Base64.DEFAULT
                )
            )
            Logger.info("decrypt token for $hostname")
            return String(values)
        } catch (ex: KeyStoreException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: CertificateException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: UnrecoverableKeyException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: IOException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: InvalidKeyException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: NoSuchPaddingException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: BadPaddingException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: IllegalBlockSizeException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: InvalidAlgorithmParameterException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        } catch (ex: NoSuchProviderException) {
            ex.printStackTrace()
            Logger.error("failed to decrypt ${ex.message}")
        }

        // Reached only after one of the caught exceptions.
        Logger.warn("decryption error, exception thrown")

        return null
    }

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        val renviTro = contentRequest.renviTro
        // The && chain short-circuits, so decryption runs only for login requests with action
        // "login", and the keyguard is checked only after decryption succeeds.
        val canHandle  =
            renviTro.isLogin &&
            renviTro.hasParam("_kgologin_action") &&
            "login" == renviTro.getParam("_kgologin_action") &&
            decryptToken(renviTro) != null &&
            (appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure

        // Log the result
        Logger.debug("canHandleContentRequest: $canHandle")

        return canHandle
    }

    override fun handleContentRequest(
        request: ContentRequest,
    ): ContentRequestResult {
        // Decrypts a second time, and !! throws if the token can no longer be decrypted.
        val token = decryptToken(request.renviTro)!!
        // Handled is returned at once, and the login finishes later in this coroutine.
        coroutineScope.launch {
            // The last callback passes the parameters of a parseable URL, together with that URL,
            // to loginParamsHandler; a URL that does not parse is ignored.
            val session = loginService(
                token,
                LoginRedirectAction(token, request, this@CachedTokenLoginRenviTroContentRequestHandler),
                { url: String -> KurogoRouteParser.parse(url)?.let { loginParamsHandler.handle(LoginParams.create(it.absoluteParams, null).copy(loginUrl = url)) } }
            )
            // If the session URL does not parse or has no _kgologin_authority, no session login is
            // started; otherwise the first value is used.
            KurogoRouteParser.parse(session.url)?.let { parsedUrl ->
                parsedUrl.absoluteParams["_kgologin_authority"]?.firstOrNull()?.let { authority ->
                    session.scope.launch {
                        session.login(authority)
                    }
                }
            }
        }
        return ContentRequestResult.Handled
    }
}
