/*
 * Serializable request payload carrying a single required SpaceMemberRole value.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
public data class SpaceChangeMemberRoleRequestDto(
  public val role: SpaceMemberRole,
)
