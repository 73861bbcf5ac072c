/*
 * Serializable request holding a client id and a workspace name; construction throws when either
 * field breaks its rule below.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class CreateWorkspaceRequest(
    val clientId: String,
    val name: String,
) {
    init {
        validate(this) {
            validate(CreateWorkspaceRequest::clientId).isNotEmpty()
            // The length bounds are inclusive, so a name of 2 or 100 characters passes but "A"
            // fails.
            validate(CreateWorkspaceRequest::name).hasSize(2, 100)
        }
    }
}
