/*
 * Builds request bodies for the Quasazo ID endpoints and forwards them through
 * Endpoints.quasazoIdEndpoints, handing back what each endpoint call returns. Identifiers arrive
 * as arguments, except in recoverAndRestore and bindQuasazoIdEcKeys, which read UUIDs from
 * QuasazoPreferences, so those must be stored first. recoverAndReset and recoverAndRestore also
 * send an access token with a "Bearer " prefix. Most calls are suspend functions, but
 * getAccessToken returns an RxJava Single and sendFeedback is a plain call. Only
 * createVisualSignature checks the response status itself.
 */
package io.quasazo.agrelloid.android.api.v2

import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdCreateVisualSignatureRequest
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdDeviceOnBoardingRequest
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdECKeys
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdRegisterRequest
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdRestoreRequest
import io.quasazo.agrelloid.android.api.v2.dto.BindQuasazoIdEcKeysRequest
import io.quasazo.agrelloid.android.api.v2.dto.FeedbackRequest
import io.quasazo.agrelloid.android.api.v2.dto.GetRecoveryTokenRequest
import io.quasazo.agrelloid.android.api.v2.dto.MobileAuthenticateRequest
import io.quasazo.agrelloid.android.api.v2.dto.OAuthAccessToken
import io.quasazo.agrelloid.android.api.v2.dto.RecoveryAttemptRequest
import io.quasazo.agrelloid.android.api.v2.dto.RecoveryResetRequest
import io.quasazo.agrelloid.android.api.v2.dto.TokenConfirmation
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import io.quasazo.agrelloid.android.api.util.ResponseUtils.throwIfError

/**
 * Builds each Quasazo ID request body. Every request's serverTimestamp comes from the device
 * clock, in epoch milliseconds, read when the call is made.
 */
@Singleton
class QuasazoIdService @Inject constructor(
        private val endpoints: Endpoints,
        private val preferences: QuasazoPreferences
) {
    /**
     * Passes both UUIDs straight through; nothing is validated or read from preferences.
     */
    suspend fun createQuasazoId(userUuid: String, deviceUuid: String) =
            endpoints.quasazoIdEndpoints.createQuasazoID(
                    QuasazoIdRegisterRequest(
                            userUuid = userUuid,
                            deviceUuid = deviceUuid,
                            timestamp = System.currentTimeMillis()
                    )
            )

    /**
     * The identifier is sent as given, and this call needs nothing stored in preferences.
     */
    suspend fun attemptRecovery(identifier: String, deviceUuid: String) =
        endpoints.quasazoIdEndpoints.attemptRecovery(
            RecoveryAttemptRequest(
                identifier = identifier,
                deviceUuid = deviceUuid,
                timestamp = System.currentTimeMillis()
            )
        )

    /**
     * The token and code travel together as one TokenConfirmation inside the request, beside the
     * device UUID.
     */
    suspend fun getRecoveryToken(token: String, code: String, deviceUuid: String) =
        endpoints.quasazoIdEndpoints.getRecoveryToken(
            GetRecoveryTokenRequest(
                confirmation = TokenConfirmation(token = token, code = code),
                deviceUuid = deviceUuid,
                timestamp = System.currentTimeMillis()
            )
        )

    /**
     * Unlike the calls above, this one also sends the caller's access token as a separate argument
     * with "Bearer " prepended, so abc becomes "Bearer abc".
     */
    suspend fun recoverAndReset(deviceUuid: String, accessToken: String) =
        endpoints.quasazoIdEndpoints.recoverAndReset(
            RecoveryResetRequest(
                deviceUuid = deviceUuid,
                timestamp = System.currentTimeMillis()
            ),
            "Bearer $accessToken"
        )

    /**
     * The payload version is fixed at "1". The device UUID comes from preferences rather than an
     * argument, so a missing stored UUID throws NullPointerException before any request is sent.
     */
    suspend fun recoverAndRestore(rawData: String, signature: String, accessToken: String) =
        endpoints.quasazoIdEndpoints.recoverAndRestore(
            QuasazoIdRestoreRequest(
                version = "1",
                data = rawData,
                signature = signature,
                deviceUuid = preferences.deviceUuid!!,
                timestamp = System.currentTimeMillis()
            ),
            "Bearer $accessToken"
        )

    /**
     * Both the Quasazo ID UUID and the device UUID must already be in preferences. If either is
     * missing, this throws NullPointerException before any request is built.
     */
    suspend fun bindQuasazoIdEcKeys(keys: QuasazoIdECKeys) =
            endpoints.quasazoIdEndpoints.bindQuasazoIdEcKeys(
                    BindQuasazoIdEcKeysRequest(
                            keys = keys,
                            quasazoIdUuid = preferences.quasazoUuid!!,
                            deviceUuid = preferences.deviceUuid!!,
                            timestamp = System.currentTimeMillis()
                    )
            )

    /**
     * The boarding code is passed through unchanged alongside the device UUID; no stored
     * identifiers are needed.
     */
    suspend fun onboardDeviceToQuasazoId(boardingCode: String, deviceUuid: String) =
            endpoints.quasazoIdEndpoints.onBoardDeviceToQuasazoID(
                    QuasazoIdDeviceOnBoardingRequest(
                            boardingCode = boardingCode,
                            deviceUuid = deviceUuid,
                            timestamp = System.currentTimeMillis()
                    )
            )

    /**
     * Not a suspend function: the request and its timestamp are built when this method is called,
     * so a Single subscribed to later still carries the call-time timestamp.
     */
    fun getAccessToken(quasazoIdUuid: String, deviceUuid: String): Single<OAuthAccessToken> =
            endpoints.quasazoIdEndpoints.getAccessToken(
                    MobileAuthenticateRequest(
                            quasazoIdUuid = quasazoIdUuid,
                            deviceUuid = deviceUuid,
                            timestamp = System.currentTimeMillis()
                    )
            )


    suspend fun createVisualSignature(
            encodedImage: String,
            mimeType: String,
            quasazoIdUuid: String,
            deviceUuid: String
    ) {
        // The result must be a Response<Unit> so that throwIfError can inspect its status; no
        // other method here checks the outcome.
        val result = endpoints.quasazoIdEndpoints.createVisualSignature(
                QuasazoIdCreateVisualSignatureRequest(
                        encodedImage = encodedImage,
                        mimeType = mimeType,
                        quasazoIdUuid = quasazoIdUuid,
                        deviceUuid = deviceUuid,
                        timestamp = System.currentTimeMillis()

                )
        )
        // A non-2xx status throws HttpException. On success the function returns Unit and any body
        // is dropped.
        result.throwIfError()
    }

    /**
     * Unlike most methods here, this is not suspend; the endpoint's return value is handed back
     * unchecked for the caller to run and inspect.
     */
    fun sendFeedback(text: String, quasazoIdUuid: String, deviceUuid: String) =
            endpoints.quasazoIdEndpoints.sendFeedback(
                    FeedbackRequest(
                            text = text,
                            quasazoIdUuid = quasazoIdUuid,
                            deviceUuid = deviceUuid,
                            timestamp = System.currentTimeMillis()
                    )
            )

}
