/*
 * Request body for creating a container with a name and output type; building it, including by
 * deserialization, fails when the name is empty.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.ContainerOutputType
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class CreateContainerRequestDto(
    val name: String,
    val outputType: ContainerOutputType,
) {
    init {
        validate(this) {
            // Valiktor throws ConstraintViolationException here, and a whitespace-only name still
            // passes.
            validate(CreateContainerRequestDto::name).isNotEmpty()
        }
    }
}
