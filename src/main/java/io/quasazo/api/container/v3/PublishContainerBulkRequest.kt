/*
 * Bulk publish payload for one client, checked in its constructor so building or decoding an
 * invalid instance throws instead of returning an object.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotEmpty

@Serializable
data class PublishContainerBulkRequest(
    val clientId: String,
    val containerIds: List<String>,
    val invitationMessage: String?
) {
    init {
        Validator(this).apply {
            validate(PublishContainerBulkRequest::clientId).isNotEmpty()
            validateIterable(PublishContainerBulkRequest::containerIds).hasSize(min = 1, max = 100)
            // Both checks run before this test, so one exception carries every violation, e.g. an
            // empty clientId plus 101 ids reports two.
            if (constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(constraintViolations)
            }
        }
    }
}
