package io.quasazo.agrelloid.android.service

import android.app.Application
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.auth.AuthPromptErrorException
import androidx.biometric.auth.AuthPromptFailureException
import androidx.biometric.auth.authenticateWithClass3Biometrics
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.CryptoUtil
import io.quasazo.agrelloid.android.utils.EncryptedData
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds one secret per KeyType, encrypted with a single AES key in the Android keystore that can
 * only be used after a Class 3 biometric prompt. The ciphertext and IV are kept in preferences
 * under keys built from the KeyType name. encryptWithBiometrics must have run for a KeyType before
 * decryptWithBiometrics can read its stored bytes.
 */
@Singleton
class BiometricService @Inject constructor(
    private val application: Application,
    private val preferences: QuasazoPreferences,
    private val androidKeyStoreService: AndroidKeyStoreService,
) {
    companion object {
        private const val PREF_BIOMETRICS_ENABLED = "biometricEnabled"

        // Cipher parameters
        private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
        private const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
        /**
         * This joins the three parts into the standard JCA transformation string,
         * "AES/CBC/PKCS7Padding". The key spec takes its block mode and padding from the same
         * constants, so the cipher and the key always agree.
         */
        private const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"

        // AndroidKeyStore aliases
        private const val BIO_KEYS_ALIAS = "biometricService"
    }

    /**
     * Checks the strong (Class 3) class, which is the one both prompts below demand. It returns
     * false when hardware is missing, unavailable or has nothing enrolled.
     */
    fun isBiometricActivated(): Boolean {
        val biometricManager = BiometricManager.from(application)
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Uses the weaker BIOMETRIC_WEAK class, so this can return true on devices where
     * isBiometricActivated returns false.
     */
    fun isBiometricSupported(): Boolean {
        val biometricManager = BiometricManager.from(application)
        val canAuthenticate =
            biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

        // Supported also when hardware exists but nothing is enrolled yet
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
                || (canAuthenticate != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE && canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
    }

    /**
     * Disabling also deletes the stored ciphertext and IV, so isKeyProtected turns false and
     * decryptWithBiometrics has nothing to read until encryptWithBiometrics runs again. The
     * keystore key itself is left in place.
     */
    fun setBiometricEnabled(
        keyType: KeyType,
        enabled: Boolean,
    ) {
        preferences.putBoolean("${PREF_BIOMETRICS_ENABLED}_${keyType}", enabled)
        if (!enabled) {
            preferences.remove(keyPasswordKey(keyType))
            preferences.remove(keyPasswordIvKey(keyType))
        }
    }

    /**
     * Returns false whenever strong biometrics are unavailable, whatever flag is stored. When no
     * flag has been written, the default is the activation state, so an untouched KeyType counts
     * as enabled on a device with strong biometrics.
     */
    fun isBiometricEnabled(keyType: KeyType): Boolean {
        return isBiometricActivated()
                && preferences.getBoolean(
            "${PREF_BIOMETRICS_ENABLED}_${keyType.name}",
            isBiometricActivated()
        )
    }

    /**
     * Only the ciphertext entry is checked, not its IV.
     */
    fun isKeyProtected(keyType: KeyType): Boolean {
        return preferences.containsKey(keyPasswordKey(keyType))
    }

    /**
     * Clears the ciphertext and IV of every KeyType, then deletes the shared keystore entry. Data
     * encrypted before this call cannot be decrypted afterwards.
     */
    fun reset() {
        KeyType.values().forEach { keyType ->
            preferences.remove(keyPasswordKey(keyType))
            preferences.remove(keyPasswordIvKey(keyType))
        }

        androidKeyStoreService.deleteEntry(BIO_KEYS_ALIAS)
    }

    private fun createBiometricPrompt(
        activity: FragmentActivity,
        processSuccess: BiometricPrompt.AuthenticationCallback,
    ): BiometricPrompt {
        // Authentication callbacks are delivered on the activity's main executor.
        return BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            processSuccess
        )
    }

    private fun createPromptInfo(title: String, description: String): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setDescription(description)
            .setNegativeButtonText(application.getString(R.string.btn_cancel))
            .setConfirmationRequired(true)
            .build()
    }

    /**
     * No IV is passed, so the keystore provider generates a fresh one. That IV has to be saved to
     * decrypt later.
     */
    private fun encryptionCipher(): Cipher {
        val secretKey = getOrCreateBiometricSecretKey()
        return Cipher.getInstance(TRANSFORMATION).let {
            it.init(Cipher.ENCRYPT_MODE, secretKey)
            it
        }
    }

    /**
     * The IV must be the one stored with this KeyType's ciphertext; in CBC a different IV garbles
     * the first decrypted block.
     */
    private fun decryptionCipher(iv: ByteArray): Cipher {
        val secretKey = getOrCreateBiometricSecretKey()
        return Cipher.getInstance(TRANSFORMATION).let {
            it.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                IvParameterSpec(iv)
            )
            it
        }
    }

    private fun getOrCreateBiometricSecretKey(): SecretKey {

        // The alias passed to the spec comes from getPrefixedAlias, while getOrCreateSecretKey
        // below receives the plain alias. Because authentication is required, the key works only
        // through a BiometricPrompt CryptoObject. Enrolling a new biometric invalidates it, after
        // which initialising a cipher throws and every stored secret becomes unreadable.
        val keyGenSpec = KeyGenParameterSpec.Builder(
            androidKeyStoreService.getPrefixedAlias(BIO_KEYS_ALIAS),
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(BLOCK_MODE)
            .setKeySize(256)
            .setEncryptionPaddings(PADDING)
            .setUserAuthenticationRequired(true)
            .setInvalidatedByBiometricEnrollment(true)
            .apply {
                // If the device contains a StrongBox HW module, use it as the
                //  hardware-backed keystore for generating the secretKey
                if (application.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)) {
                    // StrongBox is requested only when the device advertises the feature.
                    setIsStrongBoxBacked(true)
                }
            }.build()

        return androidKeyStoreService.getOrCreateSecretKey(
            BIO_KEYS_ALIAS,
            ALGORITHM,
            keyGenSpec,
            null,
        )
    }

    /**
     * The cipher is initialised before the prompt, and the prompt then unlocks it. The
     * authenticated cipher encrypts the secret, and the ciphertext and IV overwrite any earlier
     * values stored for this KeyType.
     */
    suspend fun encryptWithBiometrics(
        activity: FragmentActivity,
        title: String,
        description: String,
        keyType: KeyType,
        secret: ByteArray
    ): EncryptedData {
        Log.d(LogUtils.getTAG(this), "encryptWithBiometrics")
        try {
            val authResult = activity.authenticateWithClass3Biometrics(
                crypto = BiometricPrompt.CryptoObject(encryptionCipher()),
                title = title,
                negativeButtonText = application.getString(R.string.btn_cancel),
                description = description,
                confirmationRequired = true
            )

            // Uses the cipher taken from the authentication result, since that is the instance the
            // prompt authorised.
            val encryptedData = authResult.cryptoObject?.cipher?.let { cipher ->
                CryptoUtil.encryptData(secret, cipher)
            } ?: throw Exception("cipher == null")
            preferences.putByteArray(keyPasswordKey(keyType), encryptedData.data)
            preferences.putByteArray(keyPasswordIvKey(keyType), encryptedData.iv)
            return encryptedData
        } catch (e: Exception) {
            // Prompt errors such as a user cancel keep their BiometricPrompt code. A failed prompt
            // maps to code 0 with "unknown error". Anything else, including the "cipher == null"
            // exception or a key failure while building the cipher, is wrapped as the cause with
            // code 0.
            if (e is AuthPromptErrorException) {
                throw BiometricsException(e.errorCode, e.message ?: "")
            } else if (e is AuthPromptFailureException) {
                throw BiometricsException()
            }
            throw BiometricsException(e)
        }
    }

    suspend fun decryptWithBiometrics(
        fragment: FragmentActivity,
        title: String,
        description: String,
        keyType: KeyType,
    ): ByteArray {
        Log.d(LogUtils.getTAG(this), "decryptWithBiometrics")
        try {
            // If nothing was stored, the !! throws a NullPointerException, which the catch wraps
            // into a BiometricsException with code 0.
            val encrypted = preferences.getByteArray(keyPasswordKey(keyType))!!
            val iv = preferences.getByteArray(keyPasswordIvKey(keyType))!!
            val authResult = fragment.authenticateWithClass3Biometrics(
                crypto = BiometricPrompt.CryptoObject(
                    decryptionCipher(
                        iv
                    )
                ),
                title = title,
                negativeButtonText = application.getString(R.string.btn_cancel),
                description = description,
                confirmationRequired = true
            )

            return authResult.cryptoObject?.cipher?.let { cipher ->
                CryptoUtil.decryptData(encrypted, cipher)
            } ?: throw Exception("cipher == null")
        } catch (e: Exception) {
            if (e is AuthPromptErrorException) {
                throw BiometricsException(e.errorCode, e.message ?: "")
            } else if (e is AuthPromptFailureException) {
                throw BiometricsException()
            }
            throw BiometricsException(e)
        }
    }

    /**
     * Only the (code, error) constructor sets a nonzero errorCode. Every other constructor sets 0,
     * meaning no prompt error code was available.
     */
    class BiometricsException : Exception {
        val errorCode: Int

        constructor() : super("unknown error") {
            errorCode = 0
        }

        constructor(cause: Throwable) : super(cause) {
            errorCode = 0
        }

        constructor(errorMessage: String) : super(errorMessage) {
            errorCode = 0
        }

        /**
         * Code 10 with message "Cancelled" produces "errorCode: 10, msg: Cancelled".
         */
        constructor(code: Int, error: String) : super("errorCode: $code, msg: $error") {
            errorCode = code
        }
    }

    private fun keyPasswordKey(keyType: KeyType): String {
        // A KeyType named FOO gives "fooKeyPassword", and keyPasswordIvKey then gives
        // "fooKeyPasswordIv".
        return keyType.name.lowercase() + "KeyPassword"
    }

    private fun keyPasswordIvKey(keyType: KeyType): String {
        return keyPasswordKey(keyType) + "Iv"
    }
}
