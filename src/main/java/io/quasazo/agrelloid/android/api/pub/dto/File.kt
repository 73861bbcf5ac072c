/*
 * Serializable description of a file by id, MIME type, name and size, with its creation Date
 * encoded through KDateSerializer.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class File(
    val id: String,
    val mimeType: String,
    val name: String,
    val size: Long,
    @Serializable(with = KDateSerializer::class)
    val createdAt: Date,
)
