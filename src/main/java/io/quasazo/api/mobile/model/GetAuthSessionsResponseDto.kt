/*
 * Serializable wrapper holding a list of AuthSessionDto entries in its authSessions property.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
public data class GetAuthSessionsResponseDto(
    val authSessions: List<AuthSessionDto>,
)
