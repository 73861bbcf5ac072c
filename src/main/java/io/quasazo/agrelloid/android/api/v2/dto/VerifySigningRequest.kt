/*
 * Payload asking for a device's signature over a token to be checked, with key type, identifiers
 * and a timestamp.
 */
package io.quasazo.agrelloid.android.api.v2.dto

import io.quasazo.agrelloid.android.model.KeyType

data class VerifySigningRequest(
        val token: String,
        val keyType: KeyType,
        val deviceSignature: String,
        val quasazoIdUuid: String,
        val deviceUuid: String,
        val timestamp: Long
)
