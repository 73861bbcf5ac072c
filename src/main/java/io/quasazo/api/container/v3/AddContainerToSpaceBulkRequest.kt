/*
 * Serializable request that names a client and a batch of container ids. Constructing it throws
 * ConstraintViolationException if the client id is empty or the id count is out of range.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotEmpty

@Serializable
data class AddContainerToSpaceBulkRequest(
    val clientId: String,
    val containerIds: List<String>
) {

    init {
        Validator(this).apply {
            validate(AddContainerToSpaceBulkRequest::clientId).isNotEmpty()
            // The size bounds are inclusive, so a list of 1 to 100 ids passes. An empty list or a
            // list of 101 ids fails.
            validateIterable(AddContainerToSpaceBulkRequest::containerIds).hasSize(1, 100)
        }.also {
            if (it.constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(it.constraintViolations)
            }
        }
    }
}
