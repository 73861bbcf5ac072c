/*
 * Holds an inviter's id, email and name for kotlinx serialization, each field required and
 * non-null.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class ContainerInviter(
    val userId: String,
    val email: String,
    val name: String
)
