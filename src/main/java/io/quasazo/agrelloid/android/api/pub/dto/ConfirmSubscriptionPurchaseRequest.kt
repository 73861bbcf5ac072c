/*
 * Serializable payload of package name, subscription ID and purchase token, all required when
 * decoding because none has a default.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmSubscriptionPurchaseRequest(val packageName: String, val subscriptionId: String, val purchaseToken: String)
