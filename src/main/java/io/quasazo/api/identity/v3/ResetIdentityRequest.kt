/*
 * Serializable request holding a single verification token that is checked when the object is
 * built.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class ResetIdentityRequest(
    val verificationToken: String
) {

    /**
     * This runs on every construction, including deserialization, so an empty token throws.
     */
    init {
        validate(this) {
            validate(ResetIdentityRequest::verificationToken).isNotEmpty()
        }
    }

}
