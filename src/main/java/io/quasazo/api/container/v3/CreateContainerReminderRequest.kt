/*
 * Serializable request naming a container, a reminder time and a nullable note.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class CreateContainerReminderRequest(
    public val containerId: String,
    @Serializable(with = KInstantSerializer::class)
    public val date: Instant,
    public val note: String?,
)
