/*
 * Serializable workspace record whose two timestamps are encoded through KInstantSerializer, and
 * whose constructor refuses to finish when id or name is empty by throwing
 * ConstraintViolationException.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class Workspace(
    val id: String,
    val name: String,
    @Serializable(with = KInstantSerializer::class)
    val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class)
    val updatedAt: Instant
) {
    init {
        Validator(this).apply {
            validate(Workspace::id).isNotEmpty()
            validate(Workspace::name).isNotEmpty()
        }.also {
            // Both rules run before this check, so an instance with an empty id and an empty name
            // throws once, listing both violations together.
            if (it.constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(it.constraintViolations)
            }
        }
    }
}
