/*
 * Serializable wrapper that holds a list of Identity values as one response object.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
public data class ListIdentitiesResponse(
    val identities: List<Identity>,
)
