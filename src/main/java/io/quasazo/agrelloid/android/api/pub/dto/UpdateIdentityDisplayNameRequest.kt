/*
 * Serializable request body carrying a new identity display name in its single name field.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateIdentityDisplayNameRequest(val name: String)
