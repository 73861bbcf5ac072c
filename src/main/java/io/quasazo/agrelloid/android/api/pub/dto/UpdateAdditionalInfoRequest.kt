/*
 * Serializable request body wrapping a single SignatureExtension under the additionalInfo key.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAdditionalInfoRequest(
    val additionalInfo: SignatureExtension
)
