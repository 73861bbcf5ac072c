/*
 * Serializable signer entry nested in CreateContainerInfo, where signatureField may be null.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class CreateContainerInfoSigner(
    val email: String,
    val signatureField: String?
)
