/*
 * Models a file held in a container as an immutable, serializable value implementing
 * IContainerFile, with both timestamps encoded through KInstantSerializer. Its init block
 * validates required fields, so no invalid instance can be built.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty
import org.valiktor.functions.isNotNull

@Serializable
data class ContainerFile(
    override val id: String,
    override val name: String,
    @Deprecated(message = "replaced with type")
    override val mimeType: String,
    override val type: FileType,
    override val size: Long,
    @Serializable(with = KInstantSerializer::class)
    override val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class)
    override val updatedAt: Instant,
    override val pdfSupported: Boolean,
    override val variableCount: Int,
    override val fileResourceId: String
) : IContainerFile {
    // Runs on construction and on deserialization; throws on any constraint violation
    init {
        // Validator gathers every failing constraint first, so one exception reports all empty
        // fields together rather than only the first.
        Validator(this).apply {
            // Only an empty string fails here; a value of one space passes.
            validate(ContainerFile::id).isNotEmpty()
            validate(ContainerFile::fileResourceId).isNotEmpty()
            validate(ContainerFile::name).isNotEmpty()
            validate(ContainerFile::type).isNotNull()
            if (constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(constraintViolations)
            }
        }
    }
}
