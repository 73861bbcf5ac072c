/*
 * Serializable single-container publish payload whose only field, the invitation message, may be
 * null.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class PublishContainerRequest(
    val invitationMessage: String?
)
