/*
 * Decides whether the device's stored AUTH key pair must be replaced, and replaces it. The result
 * is cached in a preferences flag: once set, isRebindRequired returns false without touching the
 * key store. resetKeys creates a new mnemonic and key set and then sets the flag.
 */
package io.quasazo.agrelloid.android.service

import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.BCCryptoUtils
import io.quasazo.agrelloid.android.utils.CryptoUtil
import java.security.KeyPair
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

@Singleton
class KeyMigrationService @Inject constructor(
    private val preferences: QuasazoPreferences,
    private val keyService: KeyService,
    private val keyStoreFileService: KeyStoreFileService
) {

    companion object {
        const val PREFS_KEY = "migration01KeysReset"
    }

    /**
     * Lazy, so the device UUID is first read inside isRebindRequired; if it is missing, the !!
     * throws there.
     */
    private val deviceUuid: String by lazy { preferences.getDeviceUuid()!! }

    suspend fun isRebindRequired(): Boolean {
        if (preferences.getBoolean(PREFS_KEY, false)) {
            return false
        }
        // Restoring the key and encoding the public key run on the Default dispatcher rather than
        // on the caller's thread.
        return withContext(Dispatchers.Default) {
            // Check if previous device bind key is present
            val authKeyPassword: String = CryptoUtil.obfuscateCode("", deviceUuid)
            val authKeyPair: KeyPair = keyStoreFileService.restoreKeyPair(KeyType.AUTH.name, authKeyPassword)

            // If the key still has the default value, rebinding is required
            return@withContext if (BCCryptoUtils.toCompressedPubKeyHex(authKeyPair.public as BCECPublicKey) == "0207c49a6a64f0c39ae6f165c0a6d806e4aa27481f9a39f0d938c95d88c9e1e814") {
                true
            } else {
                // A key that differs from the constant means migration is already done, so this is
                // recorded and later checks skip the key store.
                preferences.putBoolean(PREFS_KEY, true)
                false
            }
        }
    }

    /**
     * The flag is written only after the keys are stored; if an earlier step throws,
     * isRebindRequired still reports that a rebind is needed.
     */
    suspend fun resetKeys() {
        val mnemonic = keyService.generateMnemonic()
        keyService.encryptMnemonic(mnemonic, "")
        keyService.createAndStoreKeys(mnemonic, arrayOf("", ""))
        preferences.putBoolean(PREFS_KEY, true)
    }
}
