/*
 * Space-creation request that validates itself in its init block, so bad field values throw before
 * an instance exists.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class CreateSpaceRequest(val clientId: String, val name: String) {
    init {
        validate(this) {
            validate(CreateSpaceRequest::clientId).isNotEmpty()
            // Bounds are inclusive: a 2-character name passes, while a 1-character or
            // 101-character name throws.
            validate(CreateSpaceRequest::name).hasSize(2, 100)
        }
    }
}
