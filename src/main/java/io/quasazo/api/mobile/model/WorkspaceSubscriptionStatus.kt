/*
 * Serializable flag for whether a workspace subscription is active; trialDaysLeftUntilEnd may be
 * omitted and then stays null.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkspaceSubscriptionStatus(
    val isActive: Boolean,
    val trialDaysLeftUntilEnd: Int? = null
)
