/*
 * Bundles a container's name, output type, signers and string-keyed fields into one
 * kotlinx-serializable value.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class SpaceCreateContainerInfo(
    val name: String,
    val outputType: ContainerOutputType,
    val signers: List<CreateContainerInfoSigner>,
    val fields: Map<String, String>
)
