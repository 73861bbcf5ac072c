/*
 * Holds an identity number and phone number as a kotlinx-serializable request body, both required.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class MobileIdSignContainerRequestDto(
    val identityNumber: String,
    val phoneNumber: String,
)
