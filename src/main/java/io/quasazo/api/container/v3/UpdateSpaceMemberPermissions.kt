/*
 * Serializable payload holding the permission set to give a space member.
 */
package io.quasazo.api.container.v3

import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@kotlinx.serialization.Serializable
data class UpdateSpaceMemberPermissions(val permissions: Set<SpacePermission>) {
    init {
        // Runs on each construction, so an empty set throws valiktor's
        // ConstraintViolationException.
        validate(this) {
            validate(UpdateSpaceMemberPermissions::permissions).isNotEmpty()
        }
    }
}
