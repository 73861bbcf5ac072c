/*
 * Serializable holder of one subscription ID, which decoding requires because it has no default.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class AndroidSubscription(val subscriptionId: String)
