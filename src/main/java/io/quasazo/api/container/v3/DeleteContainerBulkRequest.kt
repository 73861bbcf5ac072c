/*
 * Holds a bulk request to delete containers and validates it during construction, so creating an
 * instance with bad input throws instead of returning an object.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotEmpty

@Serializable
data class DeleteContainerBulkRequest(
    val clientId: String,
    val containerIds: List<String>
) {

    init {
        Validator(this).apply {
            validate(DeleteContainerBulkRequest::clientId).isNotEmpty()
            // Allows 1 to 100 ids inclusive, so an empty list fails; all violations are collected
            // before anything is thrown.
            validateIterable(DeleteContainerBulkRequest::containerIds)
                .hasSize(1, 100)

            if (constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(constraintViolations)
            }
        }
    }
}
