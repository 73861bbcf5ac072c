/*
 * Serializable holder for an optional signature URL, null by default.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class VisualSignature(
    val url: String? = null
)
