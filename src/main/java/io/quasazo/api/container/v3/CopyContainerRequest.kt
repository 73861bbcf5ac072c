/*
 * Serializable request holding a clientId that is checked whenever an instance is built, including
 * by decoding, so an empty clientId is rejected.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty

@Serializable
data class CopyContainerRequest(
    val clientId: String,
) {
    init {
        // Throws ConstraintViolationException when a constraint is violated
        org.valiktor.validate(this) {
            validate(CopyContainerRequest::clientId).isNotEmpty()
        }
    }
}
