/*
 * Stores app settings and user state in a SharedPreferences file chosen by the active environment,
 * with typed get and put helpers beneath the named properties. A null write removes the key
 * instead of storing a value, and reading an absent key gives null or a fixed default, so an unset
 * key and a removed one look the same. The properties cover registration data, UUIDs, app state,
 * locale and night mode, a count of failed decryptions and a reader for AES-encrypted entries.
 * Every write uses apply, which updates the in-memory values at once and queues the disk write.
 */
package io.quasazo.agrelloid.android.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.model.Environment
import io.quasazo.agrelloid.android.utils.DeviceUtils
import io.quasazo.agrelloid.android.utils.Environments
import io.quasazo.android.utils.fromBase64String
import io.quasazo.android.utils.toBase64String
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.util.encoders.Hex

@Singleton
class QuasazoPreferences @Inject constructor(
    private val context: Application
) {

    companion object {
        private const val TEMP_REGISTRATION_EMAIL = "registrationEmail"
        private const val AGREE_TO_RECEIVE_MARKETING_EMAILS = "agreeToReceiveMarketingEmails"
        private const val DEVICE_UUID_KEY = "deviceUuid"
        private const val TEMP_USER_UUID_KEY = "userUuid"
        private const val TEMP_QUASAZO_UUID_KEY = "quasazoIdUuid"
        private const val USER_CONFIRMATION_TOKEN = "userConfirmationToken"
        private const val USER_CONFIRMATION_TOKEN_EXPIRES_AT = "userConfirmationTokenExpiresAt"
        const val PROTOCOL_PUBLIC_KEY = "protocolPublicKey"
        const val APP_STATE_KEY = "registrationState"
        const val SKIP_CREATE_VISUAL_SIGNATURE = "SKIP_CREATE_VISUAL_SIGNATURE"
        private const val LOCALE = "locale"
    }

    /**
     * Opened once, at construction, from the environment at that moment. Setting environment later
     * changes prefsFileName but not the file this instance reads and writes.
     */
    val preferences: SharedPreferences
        = context.getSharedPreferences(environment.prefsFileName, Context.MODE_PRIVATE)

    /**
     * Read through Environments on each access, with "PROD" passed to getActiveEnvironment.
     */
    var environment: Environment
        get() = Environments.getActiveEnvironment(context, "PROD")
        set(value) = Environments.setActiveEnvironment(context, value)

    val prefsFileName: String
        get() = environment.prefsFileName

    val keyStoreFilePrefix: String
        get() = environment.keyStoreFilePrefix

    var applicationState: ApplicationState
    get() {
        // A stored "REGISTERED_NO_PINS" reads as REGISTERED. A missing value, or a name that
        // ApplicationState.contains rejects, reads as UNREGISTERED.
        var appStateName = getString(APP_STATE_KEY)
        if ("REGISTERED_NO_PINS" == appStateName) {
            appStateName = "REGISTERED"
        }

        // The contains check comes before valueOf, because valueOf throws IllegalArgumentException
        // on an unknown name.
        if (appStateName != null && ApplicationState.contains(appStateName)) {
            return ApplicationState.valueOf(appStateName)
        }

        return ApplicationState.UNREGISTERED
    }
    set(state) {
        putString(APP_STATE_KEY, state.name)
    }

    fun getLong(key: String): Long? {
        // Long.MIN_VALUE marks absence, so a stored Long.MIN_VALUE also reads back as null.
        val longValue = preferences.getLong(key, Long.MIN_VALUE)
        if (longValue != Long.MIN_VALUE)
            return longValue

        return null
    }

    /**
     * An absent key reads as 0.
     */
    fun getInt(key: String?): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * A null value removes the key, so after putString(k, null), getString(k) gives null and
     * containsKey(k) gives false.
     */
    fun putString(key: String, value: String?) {
        if (value != null) {
            preferences.edit().putString(key, value).apply()
        } else {
            this.remove(key)
        }
    }

    fun putLong(key: String, value: Long?) {
        if (value != null) {
            preferences.edit().putLong(key, value).apply()
        } else {
            this.remove(key)
        }
    }

    /**
     * The bytes are stored as a Base64 string through putString, and null data removes the key.
     */
    fun putByteArray(key: String, data: ByteArray?) {
        val base64 = data?.toBase64String()
        if (base64 != null) {
            putString(key, base64)
        } else {
            remove(key)
        }
    }

    /**
     * Whatever string is stored under the key is decoded as Base64.
     */
    fun getByteArray(key: String): ByteArray? = getString(key)?.fromBase64String()

    fun containsKey(key: String?): Boolean {
        return preferences.contains(key)
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun setDeviceUuid(deviceUuid: String?) { putString(DEVICE_UUID_KEY, deviceUuid) }
    fun getDeviceUuid(): String? = getString(DEVICE_UUID_KEY)

    var userUuid: String?
        get() = getString(TEMP_USER_UUID_KEY)
        set(userUuid) { putString(TEMP_USER_UUID_KEY, userUuid) }

    fun setQuasazoUuid(quasazoUuid: String?) { putString(TEMP_QUASAZO_UUID_KEY, quasazoUuid) }
    fun getQuasazoUuid(): String? = getString(TEMP_QUASAZO_UUID_KEY)
    /**
     * Not stored; DeviceUtils computes it on each call.
     */
    fun getDeviceId(): String {
        return DeviceUtils.getDeviceIdHash(context)
    }

    var userEmail: String?
        get() = getString(TEMP_REGISTRATION_EMAIL)
        set(email) { putString(TEMP_REGISTRATION_EMAIL, email) }

    var userConfirmationToken: String?
    set(token) {
        putString(USER_CONFIRMATION_TOKEN, token)
    }
    get() = getString(USER_CONFIRMATION_TOKEN)
    /**
     * An absent value reads as null through getLong, and a null in the setter removes the key.
     */
    var userConfirmationTokenExpiresAt: Long?
    set(expiresAt) {
        putLong(USER_CONFIRMATION_TOKEN_EXPIRES_AT, expiresAt)
    }
    get() = getLong(USER_CONFIRMATION_TOKEN_EXPIRES_AT)

    fun setAgreeToReceiveMarketingEmails(agree: Boolean) {
        putBoolean(AGREE_TO_RECEIVE_MARKETING_EMAILS, agree)
    }
    fun isAgreeToReceiveMarketingEmails(): Boolean {
        return getBoolean(AGREE_TO_RECEIVE_MARKETING_EMAILS)
    }

    var locale: Locale?
    set(value) {
        // Stored as a BCP 47 tag, so Locale("en", "US") becomes "en-US" and is rebuilt with
        // forLanguageTag. A null value removes the key.
        putString(LOCALE, value?.toLanguageTag())
    }
    get() {
        return getString(LOCALE)?.let {
            Locale.forLanguageTag(it)
        }
    }

    fun setDefaultNightMode(nightMode: NightMode) {
        putString("defaultNightMode", nightMode.name)
    }
    fun getDefaultNightMode(): NightMode {
        // A missing value falls back to MODE_NIGHT_FOLLOW_SYSTEM. A stored name that is not a
        // NightMode constant makes valueOf throw IllegalArgumentException.
        return NightMode.valueOf(getString("defaultNightMode") ?: NightMode.MODE_NIGHT_FOLLOW_SYSTEM.name)
    }

    fun setVisualSignatureSkipped(skipped: Boolean) {
        putBoolean(SKIP_CREATE_VISUAL_SIGNATURE, skipped)
    }
    fun isVisualSignatureSkipped() = getBoolean(SKIP_CREATE_VISUAL_SIGNATURE)

    /**
     * native holds the matching AppCompatDelegate mode constant, while the enum name is what gets
     * stored.
     */
    enum class NightMode(val native: Int) {
        MODE_NIGHT_NO(AppCompatDelegate.MODE_NIGHT_NO),
        MODE_NIGHT_YES(AppCompatDelegate.MODE_NIGHT_YES),
        MODE_NIGHT_FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    // The older screens: the lock screen's unlock time, failed PIN attempts, and values stored encrypted
    // (Base64 of a 16-byte IV and AES/CBC data under the 32 bytes of the hex code).
    var deviceUnlockTime: Date?
        get() = getLong("deviceUnlockTime")?.let { Date(it) }
        set(value) = putLong("deviceUnlockTime", value?.time)

    /**
     * After removal, getInt reads the count as 0 again.
     */
    fun clearDecryptFailureAttempts() = remove("decryptFailureAttempts")

    /**
     * getInt gives 0 for a missing key, so the first call stores 1 and the second stores 2.
     */
    fun incrementDecryptFailureAttempt() = putInt("decryptFailureAttempts", getInt("decryptFailureAttempts") + 1)

    /**
     * Returns null when nothing is stored under the key; otherwise the stored Base64 is decoded
     * and decrypted.
     */
    fun getDecryp(code: String, key: String): String? = getByteArray(key)?.let { data ->
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The hex-decoded code must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
        // Stored data shorter than 16 bytes makes IvParameterSpec throw.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Hex.decode(code), "AES"), IvParameterSpec(data, 0, 16))
        // With a wrong key, doFinal normally fails the padding check and throws
        // BadPaddingException. The plaintext bytes become a String in the platform default
        // charset.
        String(cipher.doFinal(data, 16, data.size - 16))
    }
}
