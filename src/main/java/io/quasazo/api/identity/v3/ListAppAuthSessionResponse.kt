/*
 * Serializable response wrapping the list of app auth sessions.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class ListAppAuthSessionResponse(
    val appAuthSessions: List<AppAuthSession>,
)
