/*
 * Encrypts a login token for a host with an AES-GCM key in the Android keystore and saves the
 * result in the default preferences. onHandleIntent reads the host and token extras and derives
 * one string from BiometricLoginDialog.buildHostUrl(host). That string is the key alias and the
 * ciphertext's preference key, and it also forms the IV's key as "EncryptServiceV23" plus the
 * string. getOrCreateKey supplies the key, and reading the token back needs both stored entries
 * and the same alias. Intents run one at a time on IntentService's worker thread.
 */
package welbemex.kurogo.login;

import dialogs.BiometricLoginDialog;

import logging.Logger;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.text.TextUtils;
import android.util.Base64;

import app.auth.Preferences;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

@TargetApi(Build.VERSION_CODES.M)
public class EncryptServiceV23 extends IntentService {

    public static final int noFlags = 0;

    public EncryptServiceV23() {
        // This name labels the IntentService worker thread.
        super("EncryptServiceV23");
    }

    /**
     * Returns the keystore key stored under the alias host, generating an AES key for encrypt and
     * decrypt with GCM and no padding if none exists. setRandomizedEncryptionRequired(false)
     * allows a caller to pass its own IV at init. onHandleIntent passes none and reads back the
     * one the cipher used.
     */
    public static SecretKey getOrCreateKey(String host)
    throws
        KeyStoreException,
        CertificateException,
        NoSuchAlgorithmException,
        IOException,
        NoSuchProviderException,
        InvalidAlgorithmParameterException,
        UnrecoverableKeyException {

        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore must be loaded before any query; it takes no stream or password,
        // hence null.
        ks.load(null);

        // An existing key is reused rather than replaced, so a stored value under this alias stays
        // decryptable with it.
        if(!ks.containsAlias(host)) {
            KeyGenerator keyGenerator = KeyGenerator.
                getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                );
            keyGenerator.init(
                new KeyGenParameterSpec.
                    Builder(host,
                    KeyProperties.PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT).
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM).
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build());
            return keyGenerator.generateKey();
        } else {
            // Android keystore entries carry no password, so null is passed.
            return (SecretKey) ks.getKey(host, null);
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {

        /**
         * make sure we have the data we need
         */
        if(intent.getExtras() == null) {
            Logger.Companion.warn(
                "LoginResult is missing data, " +
                "intent.getExtras() returned null",
                new Object[0]
            );
            return;
        }

        // The host comes from the extra named "EncryptServiceV23" and the token from
        // "loginTokenAPI".
        String host = intent.getExtras().getString("EncryptServiceV23");
        String token = intent.getExtras().getString("loginTokenAPI");

        // A null or empty value in either extra ends the call before any key is created or
        // anything is stored.
        if(TextUtils.isEmpty(host) || TextUtils.isEmpty(token)) {
            Logger.Companion.warn("LoginResult is missing data, " +
                "not saving the token", new Object[0]);
            return;
        }

        getApplicationContext();
        final String hostUrl = BiometricLoginDialog.buildHostUrl(host);

        String encrypted  = null;
        try {
            final SecretKey secretKey = getOrCreateKey(hostUrl);
            final Cipher cipher = Cipher.getInstance(
                "AES/GCM/NoPadding"
            );
            // No IV is given here, so the cipher picks one; cipher.getIV() below returns it.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // getBytes() uses the platform default charset, UTF-8 on Android. GCM's doFinal output
            // carries the authentication tag after the ciphertext.
            encrypted =  android.util.Base64.encodeToString(
            cipher.doFinal(token.getBytes()), android.util.Base64.DEFAULT);
            final byte[] iv = cipher.getIV();
            // The IV is saved beside the ciphertext because GCM decryption needs the same IV.
            final SharedPreferences.Editor edit = Preferences.
                defaultPreferences().edit();
            edit.putString(
                "EncryptServiceV23" + hostUrl,
                Base64.encodeToString(
                    iv, android.util.Base64.DEFAULT
                )
            ).putString(hostUrl, encrypted).apply();
        } catch (UserNotAuthenticatedException e) {
            // An unauthenticated user or an invalidated key leaves encrypted null, so the empty
            // check below ends the call.
            Logger.Companion.info(
                "failed to encrypt " + e.getMessage(), new Object[0]
            );
        } catch (KeyPermanentlyInvalidatedException e) {
            Logger.Companion.info(
                "failed to encrypt " + e.getMessage(), new Object[0]
            );
        }  catch (BadPaddingException |
            IllegalBlockSizeException |
            NoSuchPaddingException |
            NoSuchAlgorithmException |
            InvalidKeyException e) {
                Logger.Companion.info(
                    "failed to encrypt " + e.getMessage(), new Object[0]
                );
            // These failures escape onHandleIntent as an unchecked exception instead of reaching
            // the empty check.
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.Companion.info(
                "failed to encrypt " + e.getMessage(), new Object[0]
            );
        } catch (CertificateException e) {
            e.printStackTrace();
            Logger.Companion.info(
                "failed to encrypt " + e.getMessage(), new Object[0]
            );
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
            Logger.Companion.info(
                "failed to encrypt " + e.getMessage(), new Object[0]
            );
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            Logger.Companion.info(
                "failed to encrypt " + e.getMessage(), new Object[0]
            );
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
            Logger.Companion.info(
                "failed to encrypt " + e.getMessage(), new Object[0]
            );
        } catch (KeyStoreException e) {
            // This case prints the stack trace but writes no Logger entry; encrypted stays null.
            e.printStackTrace();
        }

        // Each caught failure that does not rethrow arrives here with encrypted still null, so
        // this one check covers them.
        if (TextUtils.isEmpty(encrypted)) {
            Logger.Companion.info(
                "failed to encrypt " + host, new Object[0]
            );
            return;
        }

        Preferences.
            defaultPreferences().
                edit().
                    putString(BiometricLoginDialog.buildHostUrl(host), encrypted).
                        apply();

        // Logged only on the path where the ciphertext was stored.
        Logger.Companion.verbose(
            "encrypted token for " + host, new Object[0]
        );
    }

}
