/*
 * Serializable data for creating a container, holding a list of CreateContainerInfoSigner entries
 * and a string-to-string field map.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class CreateContainerInfo(
    val name: String,
    val spaceId: String?,
    val outputType: ContainerOutputType,
    val signers: List<CreateContainerInfoSigner>,
    val fields: Map<String, String>
)
