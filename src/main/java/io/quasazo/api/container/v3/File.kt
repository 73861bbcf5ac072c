/*
 * Metadata of one stored file as the file endpoints return it; createdAt goes through a custom
 * Instant serializer.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class File(
    val id: String,
    val name: String,
    val mimeType: String,
    val size: Long,
    @Serializable(KInstantSerializer::class)
    val createdAt: Instant
)
