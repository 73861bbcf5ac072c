/*
 * Serializable request body carrying a new container name in its single name field.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateContainerNameRequest(val name: String)
