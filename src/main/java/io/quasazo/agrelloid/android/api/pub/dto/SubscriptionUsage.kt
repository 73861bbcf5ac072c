/*
 * Serializable usage entry for one resource, pairing the quantity used with its limit as Long
 * values.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionUsage(
    val name: String,
    val resource: String,
    val quantityUsed: Long,
    val quantityLimit: Long,
    val canUseAdditionalUnits: Boolean,
)
