/*
 * Serializable record of an invited email and the permissions it can claim.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class SpaceInvitee(
    val email: String,
    val claimablePermissions: Set<SpacePermission>,
)
