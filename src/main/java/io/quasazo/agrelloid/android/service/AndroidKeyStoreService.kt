/*
 * Wraps the Android Keystore so that lookups, deletion and cipher calls all use an alias prefixed
 * with a value from QuasazoPreferences. Each method opens a freshly loaded keystore through
 * androidKeyStore, so no keystore instance is shared between calls. Key pairs and secret keys are
 * reused when an entry exists under the prefixed alias, and generated otherwise. Encryption uses
 * the stored certificate's public key, and decryption uses the private key.
 */
package io.quasazo.agrelloid.android.service

import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.LogUtils
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.security.Security
import java.security.cert.X509Certificate
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidKeyStoreService @Inject constructor(
    private val preferences: QuasazoPreferences,
) {

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }

    /**
     * load(null) initialises the Android Keystore provider; without it, later calls on the
     * KeyStore throw KeyStoreException.
     */
    fun androidKeyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).also {
        it.load(null)
    }

    private fun printKeyStoreDebugInfo(androidKeyStore: KeyStore) {
        Log.d(LogUtils.getTAG(this), "aliases: ${java.util.Collections.list(androidKeyStore.aliases())}")

        val providers = Security.getProviders()
        Log.d(LogUtils.getTAG(this), "providers: ${Arrays.toString(providers)}")

        Log.d(LogUtils.getTAG(this), "------")
        providers.forEach { provider ->
            Log.d(LogUtils.getTAG(this), "provider: ${provider.name} ${provider.info}")
        }
    }

    fun containsKey(keyAlias: String): Boolean {
        return androidKeyStore().containsAlias(getPrefixedAlias(keyAlias))
    }

    fun getPrivateKeyEntry(keyAlias: String): KeyStore.PrivateKeyEntry? {
        // The safe cast returns null when the alias is missing or holds a different kind of entry,
        // such as a secret key.
        return androidKeyStore().getEntry(getPrefixedAlias(keyAlias), null) as? KeyStore.PrivateKeyEntry
    }

    /**
     * Returns an empty array when no chain exists under the prefixed alias; each certificate is
     * cast, so a non-X.509 one throws.
     */
    fun getCertificates(alias: String): Array<X509Certificate> {
        return androidKeyStore().getCertificateChain(getPrefixedAlias(alias))
            ?.map { it as X509Certificate }
            ?.toTypedArray()
            ?: arrayOf()
    }

    /**
     * Failures are logged and swallowed, so callers cannot tell whether the deletion happened.
     */
    fun deleteEntry(keyAlias: String) {
        try {
            androidKeyStore().deleteEntry(getPrefixedAlias(keyAlias))
        } catch (e: Exception) {
            Log.e(LogUtils.getTAG(this), "", e)
        }
    }

    fun getOrCreateKeyPair(keyAlias: String, algorithm: String, keyGenParameterSpec: KeyGenParameterSpec): KeyPair {
        // Reuses an existing entry: the public key comes from the first certificate of its chain
        // and is rebuilt from its X.509 encoding through KeyFactory.
        getPrivateKeyEntry(keyAlias)?.let { privateKeyEntry ->
            val publicKey = getCertificates(keyAlias)[0].publicKey
            val publicKey2 = KeyFactory
                .getInstance(publicKey.algorithm)
                .generatePublic(X509EncodedKeySpec(publicKey.encoded))

            return KeyPair(publicKey2, privateKeyEntry.privateKey)
        }

        // Otherwise the key pair is generated inside the Android Keystore under the alias carried
        // by keyGenParameterSpec, not by getPrefixedAlias. The spec therefore needs the prefixed
        // alias for later lookups to find the pair.
        return KeyPairGenerator.getInstance(algorithm, ANDROID_KEY_STORE).apply {
            initialize(keyGenParameterSpec)
        }.generateKeyPair()
    }

    fun getSecretKey(keyAlias: String, password: String?): SecretKey {
        // getKey returns null for a missing alias, and the non-null cast then throws.
        return androidKeyStore().getKey(getPrefixedAlias(keyAlias), password?.toCharArray()) as SecretKey
    }

    fun getOrCreateSecretKey(keyAlias: String, algorithm: String, keyGenParameterSpec: KeyGenParameterSpec, password: String?): SecretKey {
        // A null password becomes an empty char array. A missing key yields null, so a new key is
        // generated under the alias set in keyGenParameterSpec.
        return androidKeyStore().getKey(getPrefixedAlias(keyAlias), password?.toCharArray() ?: CharArray(0)) as SecretKey?
            ?: KeyGenerator.getInstance(algorithm, ANDROID_KEY_STORE).apply {
                init(keyGenParameterSpec)
            }.generateKey()
    }

    fun encryptWithKey(keyAlias: String, data: ByteArray, algorithm: String): ByteArray {
        // Needs a certificate under the alias; getCertificate returns null otherwise, and the call
        // throws.
        val publicKey = androidKeyStore().getCertificate(getPrefixedAlias(keyAlias)).publicKey

        return Cipher.getInstance(algorithm).apply {
            init(Cipher.ENCRYPT_MODE, publicKey)
        }.doFinal(data)
    }

    fun decryptWithKey(keyAlias: String, data: ByteArray, algorithm: String): ByteArray {
        // A missing or non-private-key entry fails this cast and throws before any decryption.
        val entry = androidKeyStore().getEntry(getPrefixedAlias(keyAlias), null) as KeyStore.PrivateKeyEntry

        return Cipher.getInstance(algorithm).apply {
            init(Cipher.DECRYPT_MODE, entry.privateKey)
        }.doFinal(data)
    }

    fun setCertificates(alias: String, certs: Array<X509Certificate>) {
        val keyStore = androidKeyStore()
        val keyStoreAlias = getPrefixedAlias(alias)
        val prefixedAlias = java.util.Collections.list(keyStore.aliases()).firstOrNull {
            it == keyStoreAlias
        } ?: keyStoreAlias

        val entry = keyStore.getEntry(prefixedAlias, null)
        // Only an existing private-key entry is rewritten, keeping its private key and replacing
        // its chain with certs; without an entry nothing is stored.
        entry?.let {
            keyStore.setKeyEntry(prefixedAlias, (it as KeyStore.PrivateKeyEntry).privateKey, null, certs)
        }
    }

    /**
     * For example, prefix "p_" and alias "sign" give the keystore alias "p_sign".
     */
    fun getPrefixedAlias(alias: String) = "${preferences.keyStoreFilePrefix}$alias"

}
