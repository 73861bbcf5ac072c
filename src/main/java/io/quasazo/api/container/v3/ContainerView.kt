/*
 * Wraps a Container so callers get its IContainer fields plus derived answers about who signs, who
 * views and what the status allows. Every IContainer member is forwarded to the wrapped container.
 * The derived values are lazy and are computed once, on first read. The factory methods hand this
 * wrapper to per-file, per-invitation, per-party and per-signature views, and the view()
 * extensions turn either interface into its view form without wrapping twice.
 */
package io.quasazo.api.container.v3

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * The when compiles without else because both subtypes are covered, and an existing view is
 * returned as is rather than wrapped again.
 */
fun ITemplate.view(): TemplateView = when (this) {
    is TemplateView -> this
    is Template -> TemplateView(this)
}

fun IContainer.view(): ContainerView = when (this) {
    is ContainerView -> this
    is Container -> ContainerView(this)
}

/**
 * Container model plus a bunch of helpful routines to determine which party can view or sign.
 */
@Serializable
data class ContainerView(
    val container: Container
) : IContainer {
    val signerParties by lazy { parties.filter { it.canSign() } }
    val viewerParties by lazy { parties.filter { it.canView() && !it.canSign() } }

    val signerInvitations by lazy { invitations.filter { it.isSigner() } }
    val viewerInvitations by lazy { invitations.filter { it.isViewer() } }

    /**
     * Counts signatures whose signer matches no current party; for example, three signatures with
     * two matching parties give 1.
     */
    val deletedSignersCount: Int by lazy {
        signatures.count { signature ->
            parties.none { party -> signature.matchesParty(party) }
        }
    }
    /**
     * For example, 2 signer parties, 1 signer invitation and 1 deleted signer give 4.
     */
    val signersCount: Int by lazy { signerParties.size + signerInvitations.size + deletedSignersCount }
    @Deprecated(
        "Use just `signerParties.size` because it is already a part of collection"
    )
    val signerPartiesCount by lazy { signerParties.size }
    @Deprecated(
        "Use just `signerParties.size` because it is already a part of collection"
    )
    val signerInvitedCount by lazy { signerInvitations.size }
    /**
     * Leaves deleted signers out, so it is false when the only signatures belong to removed
     * parties.
     */
    val hasPartyOrInvitationSigners by lazy { signerParties.size + signerInvitations.size > 0 }
    val isDraft by lazy { status == ContainerStatus.DRAFT }
    val isPublished by lazy { status == ContainerStatus.PUBLISHED }
    val isSigning by lazy { status == ContainerStatus.SIGNING_IN_PROGRESS }
    val isSigned by lazy { container.status == ContainerStatus.SIGNED }
    val hasSignatures by lazy { isSigning || isSigned }
    val isContentEditable by lazy { !hasSignatures }
    val supportsMultipleFiles by lazy { outputType != ContainerOutputType.PDF }
    /**
     * Null unless SIGNED; otherwise it is the latest signingTimestamp, and a SIGNED container with
     * no signatures throws IllegalStateException.
     */
    val signingCompletedAt by lazy {
        if (status != ContainerStatus.SIGNED) null
        else {
            signatures.map { it.signingTimestamp }.maxWithOrNull(Instant::compareTo)
                ?: throw IllegalStateException("Container in signed state must contain signatures")
        }
    }

    fun fileView(file: ContainerFile) = ContainerFileView(this, file)
    fun invitationView(invitation: ContainerInvitation) = ContainerInvitationView(this, invitation)
    fun partyView(party: ContainerParty) = ContainerPartyView(this, party)
    /**
     * Throws ConstraintViolationException when the signature is not among this container's
     * signatures.
     */
    fun signatureView(signature: ContainerSignature) = ContainerSignatureView(this, signature)

    override val containerArchiveHash get() = container.containerArchiveHash
    override val createdAt get() = container.createdAt
    override val files get() = container.files
    override val id get() = container.id
    override val invitations get() = container.invitations
    override val name get() = container.name
    override val outputType get() = container.outputType
    override val ownerId get() = container.ownerId
    override val parties get() = container.parties
    override val signatures get() = container.signatures
    override val size get() = container.size
    override val status get() = container.status
    override val updatedAt get() = container.updatedAt
}
