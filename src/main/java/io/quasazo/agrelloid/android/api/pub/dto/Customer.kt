/*
 * Serializable customer pairing an id with a Subscription, which must itself be serializable.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val id: String,
    val subscription: Subscription
)
