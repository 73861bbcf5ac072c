/*
 * Describes one signature on a container as a serializable record, with the signing time passed
 * through KDateSerializer to encode and decode the Date.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * visualSignature and additionalInfo default to null, so input without them still decodes.
 */
@Serializable
data class ContainerSignature(
    val id: String,
    val user: User,
    val certificate: String,
    val signature: String,
    val contentHash: String,
    @Serializable(with = KDateSerializer::class) val signingTimestamp: Date,
    val visualSignature: VisualSignature? = null,
    val signatureProvider: String,
    val additionalInfo: SignatureExtension? = null,
) {

}
