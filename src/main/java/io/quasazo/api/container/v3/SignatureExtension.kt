package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

/**
 * Extra signer information; the "type" key names the kind (SignatureExtensionType).
 */
@Serializable
sealed class SignatureExtension
