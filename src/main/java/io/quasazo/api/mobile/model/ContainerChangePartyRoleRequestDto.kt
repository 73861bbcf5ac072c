/*
 * Serializable holder for a single container party role value.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

/**
 * Role has no default, so decoding fails when it is absent.
 */
@Serializable
data class ContainerChangePartyRoleRequestDto(
    val role: ContainerPartyRole
)
