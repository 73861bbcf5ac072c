/*
 * A serializable request body carrying a client id, identity number, phone number and optional
 * visual signature, which validates itself on construction: each of the three required strings
 * must be non-empty.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
internal data class SharedContainerMobileIdSigningSessionRequest(
    val clientId: String,
    val identityNumber: String,
    val phoneNumber: String,
    val visualSignature: String?
) {
    init {
        val validator = Validator(this)
        validator.validate(SharedContainerMobileIdSigningSessionRequest::clientId)
            .isNotEmpty()
        validator.validate(SharedContainerMobileIdSigningSessionRequest::identityNumber)
            .isNotEmpty()
        validator.validate(SharedContainerMobileIdSigningSessionRequest::phoneNumber)
            .isNotEmpty()
        // Violations are collected first, so one exception reports every empty field together;
        // visualSignature is never checked and may be null.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
