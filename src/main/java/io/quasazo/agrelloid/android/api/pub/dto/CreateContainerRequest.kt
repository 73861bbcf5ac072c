/*
 * Serializable request body that creates a container by name; fileIds defaults to empty, so input
 * may omit it.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateContainerRequest(
    val name: String,
    val fileIds: List<String> = emptyList(),
) {}
