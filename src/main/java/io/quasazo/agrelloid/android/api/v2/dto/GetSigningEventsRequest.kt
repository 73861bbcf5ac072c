/*
 * Identifies the caller by quasazoIdUuid and deviceUuid, plus a timestamp, for a signing-events
 * query.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class GetSigningEventsRequest(
        val quasazoIdUuid: String,
        val deviceUuid: String,
        val timestamp: Long
)
