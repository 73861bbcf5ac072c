/*
 * Serializable request body holding a set of ContainerPermission values, rejected at construction
 * when empty.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class UpdateContainerPartyPermissionsRequest(
        val permissions: Set<ContainerPermission>,
) {
    init {
        // Runs in the constructor, so valiktor throws before any instance with an empty set
        // exists.
        validate(this) {
            validate(UpdateContainerPartyPermissionsRequest::permissions).isNotEmpty()
        }
    }
}
