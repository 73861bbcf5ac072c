/*
 * Serializable workspace subscription with an id, a status string and trial details that default
 * to null.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class WorkspaceSubscription(
    val id: String,
    val status: String,
    val trial: WorkspaceTrialDetails? = null
)
