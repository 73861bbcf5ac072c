/*
 * Serializable payload with one string, newOwnerMemberId, encoded under that same key name.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateWorkspaceOwnerDto(
    val newOwnerMemberId: String,
)
