/*
 * Serializable request body that carries a new container name and is checked when it is built.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.hasSize
import org.valiktor.validate

@Serializable
data class UpdateContainerNameRequest(
    val name: String
) {
    init {
        validate(this) {
            // Construction throws unless the name is 2 to 100 characters long, both bounds
            // included.
            validate(UpdateContainerNameRequest::name).hasSize(2, 100)
        }
    }
}
