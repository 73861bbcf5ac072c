/*
 * Serializable body carrying a member's space permissions as a set, so duplicates collapse before
 * encoding.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSpaceMemberPermissions(
    val permissions: Set<SpacePermission>
)
