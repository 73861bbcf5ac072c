/*
 * Serializable record of a space within a workspace; its timestamps use a custom Instant
 * serializer, and construction enforces non-empty fields.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class Space(
        val id: String,
        val name: String,
        val workspaceId: String,
        @Serializable(with = KInstantSerializer::class) val createdAt: Instant,
        @Serializable(with = KInstantSerializer::class) val updatedAt: Instant
) {
    init {
        // Construction fails if id or name is empty; workspaceId gets no such check.
        validate(this) {
            validate(Space::id).isNotEmpty()
            validate(Space::name).isNotEmpty()
        }
    }
}
