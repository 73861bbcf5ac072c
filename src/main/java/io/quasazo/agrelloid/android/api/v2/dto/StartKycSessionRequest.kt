/*
 * Groups a nullable document and lang with a required quasazoIdUuid, deviceUuid and timestamp.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class StartKycSessionRequest(
        val document: KycDocument?,
        val lang: String?,
        val quasazoIdUuid: String,
        val deviceUuid: String,
        val timestamp: Long)
