package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

/**
 * Extra signer information; the subclass's serial name (SignatureExtensionType) tells the kind.
 */
@Serializable
sealed class SignatureExtension
