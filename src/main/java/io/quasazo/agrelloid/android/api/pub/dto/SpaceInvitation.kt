/*
 * Holds a serializable invitation to a space, adding the space's id, name and claimable
 * permissions to the fields it overrides from Invitation.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Each Date carries KDateSerializer in its type because kotlinx.serialization has no built-in
 * serializer for java.util.Date.
 */
@Serializable
data class SpaceInvitation(
    override val id: String,
    val spaceId: String,
    val spaceName: String,
    override val inviter: IdentityInfo,
    override val email: String,
    override val expiresAt: @Serializable(with = KDateSerializer::class) Date,
    override val createdAt: @Serializable(with = KDateSerializer::class) Date,
    val claimablePermissions: Set<SpacePermission>,
    override val expired: Boolean,
) : Invitation() {

}
