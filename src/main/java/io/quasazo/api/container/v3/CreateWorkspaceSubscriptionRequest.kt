/*
 * Serializable subscription request: a numeric tier plus an optional payment method id that is
 * null when omitted.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class CreateWorkspaceSubscriptionRequest(
    val tier: Int,
    val paymentMethodId: String? = null,
)
