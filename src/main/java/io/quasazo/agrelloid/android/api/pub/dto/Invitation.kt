/*
 * Declares the read-only fields that every invitation has, on a sealed serializable base, so JSON
 * for either kind decodes through one polymorphic type whose subclass supplies the values.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The fields that a space invitation and a container invitation share.
 */
@Serializable
sealed class Invitation {
    abstract val id: String
    abstract val inviter: IdentityInfo
    abstract val email: String
    abstract val expiresAt: Date
    abstract val createdAt: Date
    abstract val expired: Boolean
}
