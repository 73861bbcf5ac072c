/*
 * Serializable invitation to a container, carrying the inviter, target email, expiry and creation
 * times, and the permissions the invitee may claim.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Both Date fields are encoded through KDateSerializer, and additionalInfo defaults to null, so
 * payloads without it still decode.
 */
@Serializable
data class ContainerInvitation(
    override val id: String,
    val containerId: String,
    val containerName: String,
    override val inviter: IdentityInfo,
    override val email: String,
    @Serializable(with = KDateSerializer::class)
    override val expiresAt: Date,
    @Serializable(with = KDateSerializer::class)
    override val createdAt: Date,
    val claimablePermissions: Set<ContainerPermission>,
    override val expired: Boolean,
    val sentOut: Boolean,
    val additionalInfo: SignatureExtension? = null
) : Invitation()
