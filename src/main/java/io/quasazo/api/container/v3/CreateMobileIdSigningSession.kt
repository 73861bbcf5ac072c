/*
 * Carries three strings for a signing-session request and refuses to be built when any of them is
 * empty.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class CreateMobileIdSigningSession(
    val clientId: String,
    val identityNumber: String,
    val phoneNumber: String
) {
    init {
        // Valiktor gathers every failed check and throws them together as a
        // ConstraintViolationException, so decoding an empty field also fails.
        validate(this) {
            validate(CreateMobileIdSigningSession::clientId).isNotEmpty()
            validate(CreateMobileIdSigningSession::identityNumber).isNotEmpty()
            validate(CreateMobileIdSigningSession::phoneNumber).isNotEmpty()
        }
    }
}
