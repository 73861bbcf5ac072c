/*
 * Serializable payload with one additional quantity; no range or sign is checked.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSubscriptionResourceAdditionalQuantityRequest(val additionalQuantity: Int)
