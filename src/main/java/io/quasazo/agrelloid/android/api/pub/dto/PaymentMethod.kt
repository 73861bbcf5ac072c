/*
 * Serializable payment method record where only type is required; an omitted active field decodes
 * as false, not null.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable data class PaymentMethod(
    val id: String? = null,
    val type: String,
    val subscriptionId: String? = null,
    val orderId: String? = null,
    val active: Boolean? = false
)
