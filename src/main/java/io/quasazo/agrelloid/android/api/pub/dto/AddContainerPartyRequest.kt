/*
 * Serializable request body adding a user to a container with a permission set; sending an
 * invitation defaults to false.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddContainerPartyRequest(
    val username: String,
    val sendInvitation: Boolean = false,
    val permissions: Set<ContainerPermission>,
)
