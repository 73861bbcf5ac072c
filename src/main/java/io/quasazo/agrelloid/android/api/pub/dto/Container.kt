/*
 * Describes a container as a kotlinx-serializable data class, bundling its files, signatures,
 * parties and invitations with timestamps, owner and status.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The two Date fields use KDateSerializer because kotlinx.serialization has no built-in encoding
 * for java.util.Date.
 */
@Serializable
data class Container(
    val id: String,
    val name: String,
    val size: Long,
    val files: List<ContainerFile>,
    val signatures: List<ContainerSignature>,
    val parties: List<ContainerParty>,
    val invitations: List<ContainerInvitation>,
    @Serializable(with = KDateSerializer::class) val createdAt: Date,
    @Serializable(with = KDateSerializer::class) val updatedAt: Date,
    val ownerId: String,
    val status: ContainerStatus,
) {
    // Serialized, but not part of equals/hashCode/copy/toString
    var shareToken: String? = null

    companion object {
        /**
         * Includes the leading dot, so it can be appended directly to a name.
         */
        const val ASICE_EXTENSION = ".asice"
    }
}
