/*
 * Serializable value holding a user's id, email and name.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkspaceInviter(val userId: String, val email: String, val name: String)
