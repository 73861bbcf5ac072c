/*
 * Serializable payload carrying one role for a space member, unvalidated.
 */
package io.quasazo.api.container.v3

@kotlinx.serialization.Serializable
data class UpdateSpaceMemberRole(val role: SpaceRole)
