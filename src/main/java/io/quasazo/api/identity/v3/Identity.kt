/*
 * Serializable user identity whose claims list drives the verification and naming extension
 * helpers.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class Identity(
    val id: String,
    val username: String,
    val claims: List<IdentityClaim>,
    @Deprecated("")
    val phoneNumber: String?,
    val displayName: String?
)
