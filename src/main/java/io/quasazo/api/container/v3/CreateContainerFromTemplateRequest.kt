/*
 * Serializable payload carrying a client id, name, output type, template id, signer list and
 * string-to-string fields map.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class CreateContainerFromTemplateRequest(
    val clientId: String,
    val name: String,
    val outputType: ContainerOutputType,
    val templateId: String,
    val signers: List<CreateContainerInfoSigner>,
    val fields: Map<String, String>
)
