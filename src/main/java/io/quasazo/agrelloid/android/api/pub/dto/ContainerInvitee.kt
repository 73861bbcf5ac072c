/*
 * Serializable invitation pairing an email address with the container permissions it may claim.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContainerInvitee(val email: String, val claimablePermissions: Set<ContainerPermission>)
