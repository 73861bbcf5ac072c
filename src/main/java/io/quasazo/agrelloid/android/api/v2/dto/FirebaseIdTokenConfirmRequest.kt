/*
 * Pairs a token with a device uuid and timestamp; marketing-email consent defaults to false.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class FirebaseIdTokenConfirmRequest(
        val token: String,
        val agreeToReceiveMarketingEmails: Boolean = false,
        val deviceUuid: String,
        val timestamp: Long
)
