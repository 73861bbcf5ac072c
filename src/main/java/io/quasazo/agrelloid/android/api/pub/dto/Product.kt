/*
 * Serializable product entry with a quantity and an optional price for each unit beyond it.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.agrelloid.android.api.pub.serializers.KBigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Because the price defaults to null, a missing price field decodes as null.
 */
@Serializable
data class Product(
        val name: String,
        val quantity: Long,
        @Serializable(with = KBigDecimalSerializer::class)
            val pricePerAdditionalUnit: BigDecimal? = null
)
