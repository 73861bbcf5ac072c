/*
 * Bundles a list of quasazoId UUIDs with one device UUID and a timestamp.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class KycInfoRequest(
        val quasazoIdUuids: List<String>,
        val deviceUuid: String,
        val timestamp: Long,
)
