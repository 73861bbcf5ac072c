/*
 * Registration request with email, device id and timestamp; marketing consent defaults to false.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class UserRegisterRequest(
        val email: String,
        val deviceUuid: String,
        val timestamp: Long,
        val agreeToReceiveMarketingEmails: Boolean = false
)
