/*
 * Serializable signature extension carrying optional legal-entity details; every field defaults to
 * null, so any can be omitted.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kotlinx uses this name as the type discriminator when the object is serialized polymorphically
 * as a SignatureExtension.
 */
@Serializable
@SerialName("LEGAL_ENTITY")
data class LegalEntityInformationExtension(
    val role: String? = null,
    val company: String? = null,
    val title: String? = null,
    val other: String? = null,
) : SignatureExtension()
