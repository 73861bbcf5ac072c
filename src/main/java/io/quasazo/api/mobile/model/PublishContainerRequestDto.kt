/*
 * Kotlinx-serializable request body; its invitation message may be omitted and then decodes as
 * null.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class PublishContainerRequestDto(
    val invitationMessage: String? = null,
)
