/*
 * Sends the two KYC calls, an info lookup and a session start, for the user and device whose UUIDs
 * are stored in preferences. Each request also carries the current time in epoch milliseconds, and
 * the endpoint's response is returned unchanged.
 */
package io.quasazo.agrelloid.android.api.v2

import android.util.Log
import io.quasazo.agrelloid.android.api.v2.dto.KYCInfoResponse
import io.quasazo.agrelloid.android.api.v2.dto.KycDocument
import io.quasazo.agrelloid.android.api.v2.dto.KycInfoRequest
import io.quasazo.agrelloid.android.api.v2.dto.KycSession
import io.quasazo.agrelloid.android.api.v2.dto.StartKycSessionRequest
import io.quasazo.agrelloid.android.core.LocaleManager
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KycService @Inject constructor(
        private val endpoints: Endpoints,
        private val localeManager: LocaleManager,
        private val preferences: QuasazoPreferences) {

    /**
     * Both quasazoUuid and deviceUuid must already be stored. Otherwise `!!` throws
     * NullPointerException before any request is sent.
     */
    suspend fun getInfo(): KYCInfoResponse {
        // The single stored user UUID is wrapped in a one-element list.
        val kycInfoRequest = KycInfoRequest(listOf(preferences.quasazoUuid!!),
                preferences.deviceUuid!!,
                System.currentTimeMillis()
        )
        // Logs the whole request, UUIDs included, at debug level.
        Log.d(TAG, "kycInfoRequest: $kycInfoRequest")
        return endpoints.quasazoIdEndpoints.getKycInfo(kycInfoRequest)
    }

    /**
     * Needs the same stored UUIDs as getInfo. A null document is passed through, and the language
     * is only the locale's language code, such as "en" for en_US.
     */
    suspend fun startSession(document: KycDocument?): KycSession {
        val kycSessionRequest = StartKycSessionRequest(
                document,
                localeManager.currentLocale.language,
                preferences.quasazoUuid!!,
                preferences.deviceUuid!!,
                System.currentTimeMillis()
        )
        Log.d(TAG, "kycSessionRequest: $kycSessionRequest")
        return endpoints.quasazoIdEndpoints.startKycSession(kycSessionRequest)
    }
}
