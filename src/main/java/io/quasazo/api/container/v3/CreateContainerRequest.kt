/*
 * Holds a container-creation request and checks it in the constructor, so no instance exists
 * unless clientId is non-empty and name has 2 to 100 characters.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotEmpty

@Serializable
data class CreateContainerRequest(
        val clientId: String,
        val name: String,
        val outputType: ContainerOutputType,
        val templateId: String? = null) {
    init {
        // Both checks run before throwing, so one exception lists every failed field.
        Validator(this).apply {
            validate(CreateContainerRequest::clientId).isNotEmpty()
            validate(CreateContainerRequest::name).hasSize(min = 2, max = 100)
        }.also { if (!it.constraintViolations.isEmpty()) throw ConstraintViolationException(it.constraintViolations) }
    }
}
