/*
 * Serializable request body whose only field is the token for claiming a container.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClaimContainerRequest(
    val token: String,
)
