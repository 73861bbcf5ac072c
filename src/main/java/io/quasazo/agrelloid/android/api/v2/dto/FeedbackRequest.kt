package io.quasazo.agrelloid.android.api.v2.dto

/**
 * The sender is identified only by quasazoIdUuid and deviceUuid, with no name.
 */
data class FeedbackRequest(
        val text: String,
        val quasazoIdUuid: String,
        val deviceUuid: String,
        val timestamp: Long
)
