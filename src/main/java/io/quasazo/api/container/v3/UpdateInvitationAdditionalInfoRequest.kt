/*
 * Serializable request body holding one nullable SignatureExtension, with no validation.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class UpdateInvitationAdditionalInfoRequest(val additionalInfo: SignatureExtension?)
