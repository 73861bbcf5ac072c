/*
 * Serializable contact with an optional display name; constructing one with a blank email throws a
 * validation error.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotBlank
import org.valiktor.validate

@Serializable
data class ContainerContact(
        val email: String,
        val displayName: String?
) {

    init {
        validate(this) {
            validate(ContainerContact::email).isNotBlank()
        }
    }

}
