/*
 * Serializable request body that carries optional additional info, which may be null.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class UpdateContainerPartyAdditionalInfoRequest(
    val additionalInfo: SignatureExtension?
)
