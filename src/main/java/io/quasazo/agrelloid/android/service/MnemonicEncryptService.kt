/*
 * Encrypts a mnemonic word list with an AES-256 CBC key held in the Android key store, and keeps
 * the ciphertext and its IV in preferences. encryptMnemonic gets or creates the key and writes
 * both byte arrays. decryptMnemonic reads both back and requires them to be present. isEncrypted
 * looks only at the key store entry, while reset clears the two preferences and the key.
 */
package io.quasazo.agrelloid.android.service

import android.content.Context
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import dagger.hilt.android.qualifiers.ApplicationContext
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.CryptoUtil
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MnemonicEncryptService @Inject constructor(
    @ApplicationContext private val application: Context,
    private val preferences: QuasazoPreferences,
    private val androidKeyStoreService: AndroidKeyStoreService,
) {

    fun encryptMnemonic(mnemonic: List<String>, password: String?) {
        val builder = KeyGenParameterSpec.Builder(
            androidKeyStoreService.getPrefixedAlias(MNEMONIC_KEY),
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(BLOCK_MODE)
            .setKeySize(256)
            .setEncryptionPaddings(PADDING)

        // StrongBox is set only when the device reports the feature, because asking for it on a
        // device without StrongBox makes key generation fail.
        if (application.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)) {
            builder.setIsStrongBoxBacked(true)
        }
        val spec = builder.build()
        val secretKey: SecretKey =
            androidKeyStoreService.getOrCreateSecretKey(MNEMONIC_KEY, ALGORITHM, spec, password)
        // Words are joined with single spaces and decryption splits on spaces, so a word
        // containing a space does not round-trip, and an empty list comes back as a list holding
        // one empty string.
        val dataToEncrypt = mnemonic.joinToString(" ").toByteArray()
        val (encryptedData, iv) = CryptoUtil.encryptData(
            dataToEncrypt,
            encryptionCipher(secretKey)
        )
        preferences.putByteArray(PREF_ENCRYPTED_MNEMONIC, encryptedData)
        preferences.putByteArray(PREF_ENCRYPTED_MNEMONIC_IV, iv)
    }

    fun decryptMnemonic(password: String?): List<String> {
        val secretKey = androidKeyStoreService.getSecretKey(MNEMONIC_KEY, password)
        // The !! throws when encryptMnemonic has never stored an IV or ciphertext.
        val iv = preferences.getByteArray(PREF_ENCRYPTED_MNEMONIC_IV)!!
        val decryptedData = CryptoUtil.decryptData(
            preferences.getByteArray(PREF_ENCRYPTED_MNEMONIC)!!,
            decryptionCipher(secretKey, iv)
        )
        return String(decryptedData).split(" ")
    }

    fun isEncrypted() = androidKeyStoreService.containsKey(MNEMONIC_KEY)

    fun reset() {
        preferences.remove(PREF_ENCRYPTED_MNEMONIC)
        preferences.remove(PREF_ENCRYPTED_MNEMONIC_IV)
        androidKeyStoreService.deleteEntry(MNEMONIC_KEY)
    }


    private fun encryptionCipher(secretKey: SecretKey): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so the provider picks a fresh one for each encryption;
        // CryptoUtil.encryptData returns it alongside the ciphertext so it can be stored.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    private fun decryptionCipher(secretKey: SecretKey, iv: ByteArray): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        return cipher
    }

    companion object {
        private const val PREF_ENCRYPTED_MNEMONIC = "encryptedMnemonic"
        private const val PREF_ENCRYPTED_MNEMONIC_IV = "encryptedMnemonicIv"
        private const val MNEMONIC_KEY = "mnemonicKey"
        private const val ALGORITHM = "AES"
        private const val BLOCK_MODE = "CBC"
        private const val PADDING = "PKCS7Padding"
        private const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"
    }

}
