/*
 * Serializable profile record with three optional text fields; any field missing from input
 * decodes as null.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val displayName: String? = null,
    val visualSignatureUrl: String? = null,
    val initials: String? = null,
)
