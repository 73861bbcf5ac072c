/*
 * Request carrying a client id that must be non-empty to construct.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class GenerateDeviceBoardingTokenRequest(
    val clientId: String
) {
    init {
        // Throws on violation, so decoding an empty clientId fails too.
        validate(this) {
            validate(GenerateDeviceBoardingTokenRequest::clientId).isNotEmpty()
        }
    }
}
