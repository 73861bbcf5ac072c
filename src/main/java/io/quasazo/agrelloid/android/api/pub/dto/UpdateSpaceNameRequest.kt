/*
 * Serializable request body holding one new space name as plain text.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSpaceNameRequest(
    val name: String
)
