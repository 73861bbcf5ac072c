/*
 * Holds a Smart-ID signing-session request's client id, country code and identity number, and
 * refuses construction when either string is empty.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
internal data class CreateSmartIdSigningSession(
    val clientId: String,
    val countryCode: CountryCode,
    val identityNumber: String
) {
    init {
        // Only the two strings are checked here, and countryCode is not.
        validate(this) {
            validate(CreateSmartIdSigningSession::clientId).isNotEmpty()
            validate(CreateSmartIdSigningSession::identityNumber).isNotEmpty()
        }
    }
}
