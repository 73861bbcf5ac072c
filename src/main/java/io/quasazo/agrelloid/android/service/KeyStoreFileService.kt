/*
 * Keeps a key pair in a BKS key store file in the app's files directory, written through Jetpack
 * Security EncryptedFile with a master key held in the Android key store. storeKeyPair loads the
 * current store, adds the pair, deletes the file and writes the store back encrypted.
 * restoreKeyPair reads the file encrypted or plain, depending on whether the EncryptedFile keyset
 * entry exists in preferences. sign restores the pair for a key type and signs a hash with it.
 * reset removes the keyset entry, the master key entry and the file.
 */
package io.quasazo.agrelloid.android.service

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.KeyStoreUtils
import java.io.File
import java.security.KeyPair
import javax.inject.Inject
import javax.inject.Singleton
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.utils.BCCryptoUtils
import io.quasazo.agrelloid.android.utils.CryptoUtil
import io.quasazo.agrelloid.android.utils.toBase64String
import org.bouncycastle.util.encoders.Hex

@Singleton
class KeyStoreFileService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferences: QuasazoPreferences,
    private val androidKeyStoreService: AndroidKeyStoreService,
) {

    fun storeKeyPair(keyPair: KeyPair, keyAlias: String, password: String?) {
        val keyStoreFile = keyStoreFile(context)
        val prefsFileName = preferences.prefsFileName

        val keyStore =
            KeyStoreUtils.loadKeyStore(
                KEY_STORE_TYPE,
                keyStoreFile.asEncryptedFile(
                    prefsFileName
                )
            )

        KeyStoreUtils.storeKeyPair(keyPair, keyStore, keyAlias, password)

        // EncryptedFile will not open an output over an existing file, so the old file is deleted
        // before the updated store is written to the same path.
        deleteKeystore()

        KeyStoreUtils.persistKeyStore(keyStore, keyStoreFile(context).asEncryptedFile(prefsFileName))
    }

    fun restoreKeyPair(keyAlias: String, password: String?): KeyPair {
        val keyStoreFile = keyStoreFile(context)
        // EncryptedFile keeps its keyset in preferences under KEY_STORE_KEY_SET, so when that
        // entry is absent the file is read as a plain key store instead.
        val keyStore = if (preferences.containsKey(KEY_STORE_KEY_SET)) {
            KeyStoreUtils.loadKeyStore(
                KEY_STORE_TYPE, keyStoreFile.asEncryptedFile(preferences.prefsFileName)
            )
        } else {
            KeyStoreUtils.loadKeyStore(
                KEY_STORE_TYPE, keyStoreFile
            )
        }

        return KeyStoreUtils.restoreKeyPair(keyStore, keyAlias, password)
    }

    fun isEncrypted() = preferences.containsKey(KEY_STORE_KEY_SET)

    /**
     * The master key alias carries the preferences prefix, so each prefix gets its own key.
     * StrongBox is only requested, and the keyset goes into the prefs file named by prefsFileName.
     */
    private fun File.asEncryptedFile(prefsFileName: String): EncryptedFile {
        val masterKey = MasterKey.Builder(context, prefixedAlias())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .setRequestStrongBoxBacked(true)
            .build()
        return EncryptedFile.Builder(
            context,
            this,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        )
            .setKeysetPrefName(prefsFileName)
            .setKeysetAlias(KEY_STORE_KEY_SET)
            .build()
    }

    private fun prefixedAlias() = "${preferences.keyStoreFilePrefix}$KEYSTORE_ENCRYPTED_FILE_KEY_ALIAS"

    private fun keyStoreFile(context: Context) = File(context.filesDir, "${preferences.keyStoreFilePrefix}$KEYSTORE_FILENAME")


    fun reset() {
        preferences.remove(KEY_STORE_KEY_SET)
        androidKeyStoreService.deleteEntry(KEYSTORE_ENCRYPTED_FILE_KEY_ALIAS)
        deleteKeystore()
    }

    private fun deleteKeystore() {
        with(keyStoreFile(context)) {
            if (exists()) {
                delete()
            }
        }
    }

    companion object {
        private const val KEYSTORE_ENCRYPTED_FILE_KEY_ALIAS = "KeystoreFile"
        private const val KEY_STORE_TYPE = "BKS"
        private const val KEYSTORE_FILENAME = "keystore.ks"
        private const val KEY_STORE_KEY_SET = "keyStoreFileEncKeySet"
    }

    /**
     * The older PIN screen: signs the request's hex hashToSign with the stored key of its key type under the
     * code; Base64 of the signature.
     */
    fun sign(code: String, request: SigningData): String {
        // The key store alias is the key type's name, and the entry password is derived from the
        // code and the device UUID; the !! throws if no device UUID is stored.
        val keyPair = restoreKeyPair(request.keyType.name, CryptoUtil.obfuscateCode(code, preferences.getDeviceUuid()!!))
        return BCCryptoUtils.signHashWithEther(Hex.decode(request.hashToSign!!), keyPair, false).toBase64String()
    }
}
