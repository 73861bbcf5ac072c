/*
 * Serializable pricing plan that bundles an integer tier, a base fee and a list of products.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.agrelloid.android.api.pub.serializers.KBigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * The BigDecimal fee has no built-in serializer, so it is encoded through KBigDecimalSerializer.
 */
@Serializable
data class PricingPlan(
    val name: String,
    val description: String,
    val tier: Int,
    @Serializable(with = KBigDecimalSerializer::class)
        val baseFee: BigDecimal,
    val products: List<Product>
)
