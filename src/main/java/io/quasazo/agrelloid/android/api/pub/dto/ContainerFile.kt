/*
 * Holds one file's metadata as an immutable record that kotlinx.serialization can encode and
 * decode.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * java.util.Date has no built-in kotlinx serializer, so createdAt is encoded through
 * KDateSerializer instead.
 */
@Serializable
data class ContainerFile(
    val id: String,
    val name: String,
    val mimeType: String,
    val size: Long,
    @Serializable(with = KDateSerializer::class)
    val createdAt: Date,
    val pdfSupported: Boolean
)
