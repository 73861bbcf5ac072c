/*
 * Pairs a single quasazoId UUID with a device UUID and a timestamp, all non-null.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class MobileAuthenticateRequest(
        val quasazoIdUuid: String,
        val deviceUuid: String,
        val timestamp: Long,
)
