/*
 * Serializable request body holding just the name for a new space.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateSpaceRequest(val name: String)
