/*
 * Serializable record tying a membership id to an identity, with timestamps encoded by
 * KInstantSerializer and a set of granted permissions, checked when constructed.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class WorkspaceMember(
    val id: String,
    val identityId: String,
    @Serializable(with = KInstantSerializer::class)
    val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class)
    val updatedAt: Instant,
    val permissions: Set<WorkspacePermission>
) {
    init {
        // An empty id, identityId or permissions set makes valiktor throw
        // ConstraintViolationException, so every member holds at least one permission.
        validate(this) {
            validate(WorkspaceMember::id).isNotEmpty()
            validate(WorkspaceMember::identityId).isNotEmpty()
            validate(WorkspaceMember::permissions).isNotEmpty()
        }
    }
}
