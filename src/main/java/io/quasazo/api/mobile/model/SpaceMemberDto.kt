/*
 * Serializable record describing one space member, carrying its role, its permitted actions as a
 * set, and an isMe flag.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.SpaceMemberAction
import kotlinx.serialization.Serializable

@Serializable
data class SpaceMemberDto(
    val id: String,
    val initials: String,
    val name: String,
    val email: String,
    val role: SpaceMemberRole,
    val allowedActions: Set<SpaceMemberAction>,
    val isMe: Boolean,
)
