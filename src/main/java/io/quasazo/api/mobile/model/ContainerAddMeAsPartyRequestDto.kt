/*
 * Serializable request body holding a single role, of type ContainerPartyRole, with no validation.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

/**
 * Because role has no default, kotlinx.serialization rejects input that omits it.
 */
@Serializable
data class ContainerAddMeAsPartyRequestDto(val role: ContainerPartyRole)
