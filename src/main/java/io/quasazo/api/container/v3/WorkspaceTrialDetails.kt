/*
 * Serializable trial period whose start and end instants are encoded through KInstantSerializer,
 * carried with an integer count of days left until the end.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class WorkspaceTrialDetails(
    @Serializable(KInstantSerializer::class) val start: Instant,
    @Serializable(KInstantSerializer::class) val end: Instant,
    val daysLeftUntilEnd: Int
)
