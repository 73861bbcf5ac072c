/*
 * Runs the older boarding flow against the backend and KeyService, and keeps its results in
 * QuasazoPreferences. Every path that yields a Quasazo ID (create, connect, recover, reset) ends
 * in bindNewKeys, which stores the ID's uuids, keeps the mnemonic and both keys under empty PINs,
 * sends the public keys and sets REGISTERED_NO_PINS. bindAndEncryptKeys reads that empty-PIN
 * mnemonic back, so it has to follow one of those paths. Calls that need the device uuid assert it
 * with !!, so the device must be registered first.
 */
package io.quasazo.agrelloid.android.service

import com.google.gson.Gson
import io.quasazo.agrelloid.android.api.v2.QuasazoIdService
import io.quasazo.agrelloid.android.api.v2.UserService
import io.quasazo.agrelloid.android.api.v2.dto.OAuthAccessToken
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoId
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdECKeys
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdRestoreRequestData
import io.quasazo.agrelloid.android.api.v2.dto.UserConfirmationToken
import io.quasazo.agrelloid.android.api.v2.dto.UserInfo
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.BCCryptoUtils
import io.quasazo.agrelloid.android.utils.toBase64String
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Boarding of the older screens: registers the user, creates, connects or recovers the Quasazo ID of this
 * device and binds the device's keys to it. A new Quasazo ID gets keys from a new mnemonic, kept under empty
 * PINs (REGISTERED_NO_PINS) until the user sets them (bindAndEncryptKeys / bindKeys).
 */
@Singleton
class BoardingService @Inject constructor(
    private val preferences: QuasazoPreferences,
    private val quasazoIdService: QuasazoIdService,
    private val userService: UserService,
    private val keyService: KeyService,
    private val gson: Gson
) {

    /** Registers the address; the backend mails a code to confirm with the returned token. */
    suspend fun registerUser(email: String): UserConfirmationToken =
        userService.registerUser(email, preferences.isAgreeToReceiveMarketingEmails()).also {
            // Stored so that confirmation can resume from preferences; the expiry is kept as the
            // Long of expiresAt.time.
            preferences.userEmail = email
            preferences.userConfirmationToken = it.token
            preferences.userConfirmationTokenExpiresAt = it.expiresAt.time
        }

    /** Confirms the mailed code for the token and creates the user's Quasazo ID on this device. */
    suspend fun createQuasazoId(token: String, code: String): QuasazoId =
        createQuasazoId(userService.confirmUser(token, code))

    /**
     * Like createQuasazoId(token, code), but the user is confirmed with a Firebase ID token
     * instead of a mailed code.
     */
    suspend fun createQuasazoIdWithFirebaseIdToken(idToken: String): QuasazoId =
        createQuasazoId(userService.confirmFirebaseUser(idToken))

    /**
     * The user's uuid and email are stored before the backend call, so they stay kept even if
     * creating the ID or binding the keys fails.
     */
    private suspend fun createQuasazoId(user: UserInfo): QuasazoId {
        preferences.userUuid = user.uuid
        preferences.userEmail = user.email
        // getDeviceUuid()!! throws NullPointerException while the device has no id, for example
        // after DeviceAuthService.reset; each new ID gets a freshly generated mnemonic.
        return bindNewKeys(quasazoIdService.createQuasazoId(user.uuid, preferences.getDeviceUuid()!!), keyService.generateMnemonic())
    }

    /** Connects this device to an existing Quasazo ID with the boarding code shown by another device. */
    suspend fun connectDeviceToQuasazoId(code: String): QuasazoId =
        bindNewKeys(quasazoIdService.onboardDeviceToQuasazoId(code, preferences.getDeviceUuid()!!), keyService.generateMnemonic())

    /** Exchanges the mailed recovery code for the recovery session's access token. */
    suspend fun getRecoveryToken(token: String, code: String): OAuthAccessToken =
        quasazoIdService.getRecoveryToken(token, code, preferences.getDeviceUuid()!!)

    /**
     * Restores the Quasazo ID with its recovery phrase: the restore data is signed with the AUTH key that the
     * phrase derives, and this device then keeps the phrase's keys.
     */
    suspend fun recoverQuasazoId(identifier: String, mnemonic: List<String>, accessToken: String): QuasazoId {
        // Serialised once, so the bytes signed below are exactly the JSON string sent to
        // recoverAndRestore; the timestamp is the current time in milliseconds.
        val data = gson.toJson(QuasazoIdRestoreRequestData(identifier, System.currentTimeMillis()))
        val authKey = keyService.deriveKeyPair(mnemonic, KeyType.AUTH)
        val signature = BCCryptoUtils.signHashWithEther(data.toByteArray(), authKey, true).toBase64String()
        // Here the identifier, not a confirmed user's address, is stored as the email.
        preferences.userEmail = identifier
        return bindNewKeys(quasazoIdService.recoverAndRestore(data, signature, accessToken), mnemonic)
    }

    /** Resets the Quasazo ID of the recovery session; this device gets new keys. */
    suspend fun recoverAndResetQuasazoId(accessToken: String): QuasazoId =
        bindNewKeys(quasazoIdService.recoverAndReset(preferences.getDeviceUuid()!!, accessToken), keyService.generateMnemonic())

    /**
     * Sets the PINs: the keys of the stored mnemonic (kept under empty PINs) are stored again under codes (one
     * per KeyType, by ordinal), the mnemonic is encrypted with the SIGN code, and the public keys are bound.
     */
    suspend fun bindAndEncryptKeys(codes: List<String>) {
        // Reads the mnemonic that bindNewKeys stored under the empty PIN; after this method it is
        // kept under the SIGN code instead.
        val mnemonic = keyService.decryptMnemonic("")
        keyService.createAndStoreKeys(mnemonic, codes.toTypedArray())
        // With fewer than two codes, this lookup throws IndexOutOfBoundsException.
        keyService.encryptMnemonic(mnemonic, codes[KeyType.SIGN.ordinal])
        bindPublicKeys(mnemonic)
        // REGISTERED is set only after the backend has bound the keys; if binding throws, the
        // earlier state stays.
        preferences.applicationState = ApplicationState.REGISTERED
    }

    /** bindAndEncryptKeys with an empty AUTH PIN and pin for SIGN; completes on the main thread. */
    fun bindKeys(pin: String): Completable =
        Completable.fromAction { runBlocking { bindAndEncryptKeys(listOf("", pin)) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private suspend fun bindNewKeys(quasazoId: QuasazoId, mnemonic: List<String>): QuasazoId {
        preferences.setQuasazoUuid(quasazoId.uuid)
        preferences.userUuid = quasazoId.userUuid
        // The mnemonic is stored first so that bindAndEncryptKeys can read it back with the empty
        // PIN; the two empty strings are the AUTH and SIGN PINs.
        keyService.encryptMnemonic(mnemonic, "")
        keyService.createAndStoreKeys(mnemonic, arrayOf("", ""))
        val bound = bindPublicKeys(mnemonic)
        // The state changes only after the backend has accepted the keys; the ID returned is the
        // bind response, not the one passed in.
        preferences.applicationState = ApplicationState.REGISTERED_NO_PINS
        return bound
    }

    /**
     * Both public keys are derived again from the mnemonic rather than read from storage, so what
     * is bound follows the phrase whatever PINs guard the stored copies.
     */
    private suspend fun bindPublicKeys(mnemonic: List<String>): QuasazoId = quasazoIdService.bindQuasazoIdEcKeys(
        QuasazoIdECKeys(
            signingPublicKey = keyService.getPublicKey(keyService.deriveKeyPair(mnemonic, KeyType.SIGN)),
            authPublicKey = keyService.getPublicKey(keyService.deriveKeyPair(mnemonic, KeyType.AUTH))
        )
    )
}
