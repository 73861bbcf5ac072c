package io.quasazo.agrelloid.android.service

import android.util.Log
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.BCCryptoUtils
import io.quasazo.agrelloid.android.utils.CryptoUtil
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.agrelloid.android.utils.toBase64String
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import java.security.KeyPair
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KeyService @Inject constructor(
    private val preferences: QuasazoPreferences,
    private val mnemonicEncryptService: MnemonicEncryptService,
    private val keyStoreFileService: KeyStoreFileService
) {

    /**
     * Read on first use and then kept for the singleton's life; the non-null assertion throws if
     * preferences hold no device UUID at that moment.
     */
    private val deviceUuid by lazy { preferences.getDeviceUuid()!! }

    suspend fun generateMnemonic() = withContext(Dispatchers.Default) { BCCryptoUtils.generateMnemonic() }

    /**
     * Encrypt mnemonic.
     *
     * @param mnemonic  Mnemonic to encrypt
     * @param code      Key code used to encrypt the mnemonic
     */
    suspend fun encryptMnemonic(mnemonic: List<String>, code: String) {
        withContext(Dispatchers.Default) {
            // The service is reset before each encryption, and decryptMnemonic must receive the
            // same code to get the mnemonic back.
            mnemonicEncryptService.reset()
            mnemonicEncryptService.encryptMnemonic(mnemonic, CryptoUtil.obfuscateCode(code, deviceUuid))
        }
    }

    fun decryptMnemonic(code: String): List<String> =
        mnemonicEncryptService.decryptMnemonic(CryptoUtil.obfuscateCode(code, deviceUuid))


    /**
     * Resets the key store, then derives and stores one pair per KeyType; codes is indexed by
     * KeyType ordinal, so the third type uses codes[2], and a shorter array throws.
     */
    suspend fun createAndStoreKeys(mnemonic: List<String>, codes: Array<String>) {
        withContext(Dispatchers.Default) {

            keyStoreFileService.reset()

            // create and store all keys
            KeyType.values().forEach {
                val keyPair = deriveKeyPair(mnemonic, it)
                val code = CryptoUtil.obfuscateCode(codes[it.ordinal], deviceUuid)

                Log.d(LogUtils.getTAG(this), String.format("storing %s key", it.name))
                keyStoreFileService.storeKeyPair(keyPair, it.name, code)
                Log.d(LogUtils.getTAG(this), String.format("key %s stored", it.name))
            }
        }

    }

    fun deriveKeyPair(mnemonic: List<String>, keyType: KeyType): KeyPair =
        BCCryptoUtils.deriveECKeyPair(mnemonic, keyType.derivePath)

    /**
     * Restore key pair from the encrypted file (key store file).
     *
     * @param keyType   Key type to restore
     * @param code      Code used to encrypt the key pair when they were stored
     * @return Restored key pair
     */
    suspend fun restoreKey(keyType: KeyType, code: String): KeyPair = withContext(Dispatchers.Default) {
        // The entry is found by the KeyType name, the alias under which storeKey and
        // createAndStoreKeys write it.
        keyStoreFileService.restoreKeyPair(keyType.name, CryptoUtil.obfuscateCode(code, deviceUuid))
    }

    suspend fun storeKey(keyType: KeyType, keyPair: KeyPair, code: String) {
        withContext(Dispatchers.Default) {
            keyStoreFileService.storeKeyPair(keyPair, keyType.name, CryptoUtil.obfuscateCode(code, deviceUuid))
        }
    }

    /**
     * The cast throws ClassCastException unless the public key is a Bouncy Castle BCECPublicKey.
     */
    fun getPublicKey(keyPair: KeyPair) = BCCryptoUtils.toCompressedPubKeyHex(keyPair.public as BCECPublicKey)

    suspend fun getPublicKey(keyType: KeyType, code: String) = withContext(Dispatchers.Default) {
        getPublicKey(restoreKey(keyType, code))
    }

    suspend fun signWith(keyPair: KeyPair, data: ByteArray): ByteArray = withContext(Dispatchers.Default) {
            BCCryptoUtils.signHashWithEther(data, keyPair, false)
    }

    /**
     * Restores the pair with the given code, signs the data through signWith and returns the
     * signature Base64-encoded.
     */
    private suspend fun signWithStoredKey(keyType: KeyType, code: String, data: ByteArray) = withContext(Dispatchers.Default) {
        val keyPair = restoreKey(keyType, code)
        signWith(keyPair, data).toBase64String()
    }

}
