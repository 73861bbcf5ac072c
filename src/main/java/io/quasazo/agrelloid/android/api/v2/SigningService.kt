/*
 * Sends the signing actions of verifying or cancelling a given token, and fetches the active
 * signing events, to the identity endpoints. verify and cancel pass the endpoint response to
 * ResponseUtils.throwIfError and return nothing to the caller. getActiveEvents returns the
 * endpoint's list as received, without that check.
 */
package io.quasazo.agrelloid.android.api.v2

import io.quasazo.agrelloid.android.api.util.ResponseUtils
import io.quasazo.agrelloid.android.api.v2.dto.CancelSigningRequest
import io.quasazo.agrelloid.android.api.v2.dto.GetSigningEventsRequest
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.api.v2.dto.VerifySigningRequest
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every call requires a stored quasazoUuid and deviceUuid; `!!` throws NullPointerException before
 * the request otherwise. Each request carries the current time in epoch milliseconds.
 */
@Singleton
class SigningService @Inject constructor(
        private val endpoints: Endpoints,
        private val preferences: QuasazoPreferences) {

    /**
     * The key type and device signature are forwarded unchanged; this method neither produces nor
     * checks the signature.
     */
    suspend fun verify(token: String, keyType: KeyType, deviceSignature: String) {
        val quasazoUuid = preferences.quasazoUuid!!
        val deviceUuid = preferences.deviceUuid!!
        val timestamp = System.currentTimeMillis()
        val request = VerifySigningRequest(token, keyType, deviceSignature, quasazoUuid, deviceUuid, timestamp)
        ResponseUtils.throwIfError(endpoints.quasazoIdEndpoints.verify(request))
    }

    /**
     * Sends only the token plus the identity fields, with no signature or key type.
     */
    suspend fun cancel(token: String) {
        val quasazoUuid = preferences.quasazoUuid!!
        val deviceUuid = preferences.deviceUuid!!
        val timestamp = System.currentTimeMillis()
        val request = CancelSigningRequest(token, quasazoUuid, deviceUuid, timestamp)
        ResponseUtils.throwIfError(endpoints.quasazoIdEndpoints.cancel(request))
    }

    /**
     * The endpoint's result is not passed through ResponseUtils, so callers receive it exactly as
     * the endpoint returns it.
     */
    suspend fun getActiveEvents(): List<SigningData> {
        val quasazoUuid = preferences.quasazoUuid!!
        val deviceUuid = preferences.deviceUuid!!
        val timestamp = System.currentTimeMillis()
        val request = GetSigningEventsRequest(quasazoUuid, deviceUuid, timestamp)
        return endpoints.quasazoIdEndpoints.getActiveEvents(request)
    }
}
