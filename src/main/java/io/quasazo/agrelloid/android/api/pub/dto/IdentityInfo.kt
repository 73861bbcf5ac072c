/*
 * Serializable identity summary in which only id is required; username and both name fields
 * default to null when absent.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class IdentityInfo(
    val id: String,
    val username: String? = null,
    val displayName: String? = null,
    val fullName: String? = null,
)
