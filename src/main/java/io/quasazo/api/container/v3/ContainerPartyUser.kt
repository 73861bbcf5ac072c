package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

/**
 * Both fields are non-null, unlike the nullable username on actors.
 */
@Serializable data class ContainerPartyUser(val id: String, val username: String)
