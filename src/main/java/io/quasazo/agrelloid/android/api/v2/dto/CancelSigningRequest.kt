/*
 * Immutable value holding a token, two UUID strings and a Long timestamp.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class CancelSigningRequest(
        val token: String,
        val quasazoIdUuid: String,
        val deviceUuid: String,
        val timestamp: Long)
