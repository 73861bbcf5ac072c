/*
 * Serializable pairing of an identity id with a role, both plain strings.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class AddSpaceMember(val identityId: String, val role: String)
