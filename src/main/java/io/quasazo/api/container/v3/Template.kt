/*
 * Holds one serializable template record behind ITemplate, with both timestamps encoded by
 * KInstantSerializer. Construction rejects an empty id, name or filename.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class Template(
    override val id: String,
    override val identityId: String,
    override val name: String,
    override val filename: String,
    override val fileResourceId: String,
    override val type: FileType,
    @Serializable(KInstantSerializer::class) override val createdAt: Instant,
    @Serializable(KInstantSerializer::class) override val updatedAt: Instant,
    override val size: Long,
    override val variables: List<TemplateVariable>,
    override val hash: String,
    override val version: Int,
) : ITemplate {
    init {
        // valiktor throws ConstraintViolationException on any failed check, so an empty id, name
        // or filename never yields a Template. Other strings, such as hash, may still be empty.
        validate(this) {
            validate(Template::id).isNotEmpty()
            validate(Template::name).isNotEmpty()
            validate(Template::filename).isNotEmpty()
        }
    }
}
