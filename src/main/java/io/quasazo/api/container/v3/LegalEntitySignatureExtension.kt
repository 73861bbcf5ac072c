/*
 * Signature extension subtype, serialized under the name LEGAL_ENTITY, holding four optional text
 * fields, each of which may be null.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LEGAL_ENTITY")
data class LegalEntitySignatureExtension(
    val company: String?,
    val title: String?,
    val role: String?,
    val other: String?
) : SignatureExtension()
