/*
 * Holds the id, email and full name from a verified Firebase token, and refuses to build if the id
 * or email is empty.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class VerifyFirebaseTokenResponse(
        val id: String,
        val email: String,
        val fullName: String,
) {
    init {
        // Valiktor throws a ConstraintViolationException if a check fails, so no instance exists
        // with an empty id or email; fullName is not checked.
        validate(this) {
            validate(VerifyFirebaseTokenResponse::id).isNotEmpty()
            validate(VerifyFirebaseTokenResponse::email).isNotEmpty()
        }
    }
}
