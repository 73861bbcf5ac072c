/*
 * Serializable link from an Android subscription ID to a pricing plan that may be omitted, since
 * it defaults to null.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class AndroidPricingPlan(val pricingPlan: PricingPlan? = null, val androidSubscriptionId: String)
