/*
 * Serializable subscription record; payment method and usages default to null, so serialized input
 * may omit them.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class Subscription(
    val id: String,
    val tier: Int,
    val status: String,
    val pricingPlan: PricingPlan,
    val activePaymentMethod: PaymentMethod? = null,
    val usages: List<SubscriptionUsage>? = null,
)
