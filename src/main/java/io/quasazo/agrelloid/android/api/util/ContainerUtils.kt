/*
 * Answers permission and membership questions about containers, their parties, invitations,
 * signatures and space members, and turns the answers into sets of allowed actions. Small
 * predicates such as canSign, canEdit and eqUserId feed the counting and lookup helpers, and those
 * feed the buildAllowedActions builders for invitations, containers, files and parties. Every
 * function only reads the objects it is given, so no state is shared and no call order is needed.
 * Users are matched by comparing user ids, except in the invitation check of
 * Container.buildAllowedActions, which compares email.
 */
package io.quasazo.agrelloid.android.api.util

import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.ContainerFile
import io.quasazo.agrelloid.android.api.pub.dto.ContainerInvitation
import io.quasazo.agrelloid.android.api.pub.dto.ContainerParty
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission
import io.quasazo.agrelloid.android.api.pub.dto.ContainerSignature
import io.quasazo.agrelloid.android.api.pub.dto.ContainerStatus
import io.quasazo.agrelloid.android.api.pub.dto.SignatureProvider
import io.quasazo.agrelloid.android.api.pub.dto.SpaceMember
import io.quasazo.agrelloid.android.api.pub.dto.SpacePermission

object ContainerUtils {
    // Container
    fun Container.hasSignature(): Boolean = signatures.isNotEmpty()
    fun Container.hasSignature(userId: String) = signatures.any { it.eqUserId(userId) }
    fun Container.hasNoSignature(): Boolean = !hasSignature()

    /**
     * True only when a party with this user id holds SIGN; a signature by the user does not count
     * here.
     */
    fun Container.isSigner(userId: String) = parties.any { it.user.id == userId && it.isSigner }
    fun Container.isEditableBy(userId: String) = parties.any { it.user.id == userId && it.canEdit() }
    fun Container.isSignedBy(userId: String) = signatures.any { it.user.id == userId }
    fun Container.containsUser(userId: String) = parties.any { it.user.id == userId }

    /**
     * Returns the first match or null; if several signatures share a user id, only the first is
     * returned.
     */
    fun Container.findSignatureByUserId(userId: String) = signatures.firstOrNull { it.user.id == userId }
    fun Container.findContainerPartyByUserId(userId: String) = parties.firstOrNull { it.user.id == userId }


    fun ContainerParty.canSign() = permissions.contains(ContainerPermission.SIGN)
    fun ContainerParty.canEdit() = permissions.contains(ContainerPermission.EDIT)
    fun ContainerParty.canView() = permissions.contains(ContainerPermission.VIEW)

    val ContainerParty.isSigner get() = canSign()
    /**
     * A party holding both VIEW and SIGN counts as a signer, not a viewer; a party without VIEW is
     * neither.
     */
    val ContainerParty.isViewer get() = canView() && !canSign()

    fun ContainerParty.eqUserId(userId: String): Boolean = user.id == userId

    fun ContainerParty.matchesParty(party: ContainerParty): Boolean =
        this.user.id == party.user.id

    fun List<ContainerParty>.containsEditorContainerParty(userId: String): Boolean {
        // Only the first party with this user id is checked, so a later duplicate holding EDIT is
        // ignored, unlike isEditableBy, which checks every party.
        return this.firstOrNull { it.eqUserId(userId) }?.canEdit() == true
    }


    /**
     * Takes a nullable id; with plain equality, a null argument matches only when user.id is
     * itself null.
     */
    fun ContainerSignature.eqUserId(userId: String?): Boolean = user.id == userId

    fun ContainerSignature.matchesParty(party: ContainerParty): Boolean {
        return this.eqUserId(party.user.id)
    }

    /**
     * Compares the stored provider against the enum constant names, so the field must hold exactly
     * that name text to count as Smart-ID or Mobile-ID.
     */
    private fun ContainerSignature.isQualifiedProvider(): Boolean {
        return listOf(SignatureProvider.SMART_ID.name, SignatureProvider.MOBILE_ID.name)
            .contains(this.signatureProvider)
    }


    fun ContainerInvitation.canEdit() = claimablePermissions.contains(ContainerPermission.EDIT)
    fun ContainerInvitation.canSign() = claimablePermissions.contains(ContainerPermission.SIGN)
    /**
     * Stricter than the party version: claimable permissions must be exactly {VIEW}, so {VIEW,
     * EDIT} is not a viewer invitation here.
     */
    fun ContainerInvitation.canView(): Boolean =
        this.claimablePermissions == setOf(ContainerPermission.VIEW)

    val ContainerInvitation.isSigner get() = canSign()
    val ContainerInvitation.isViewer get() = canView() && !canSign()

    /**
     * Non-editors get an empty set; editors can always cancel and can also resend once the
     * invitation has been sent out.
     */
    fun ContainerInvitation.buildAllowedActions(
        userCanEdit: Boolean,
    ): Set<ContainerPartyAction> {
        // Starts from an empty read-only set; each plus returns a new set.
        val set = setOf<ContainerPartyAction>()

        return if (userCanEdit) {
            if (sentOut)
                set + setOf(
                    ContainerPartyAction.RESEND_INVITATION,
                    ContainerPartyAction.CANCEL_INVITATION,
                )
            else
                set + ContainerPartyAction.CANCEL_INVITATION
        } else
            set
    }

    fun Container.editorsCount() = parties.count { it.canEdit() }

    fun Container.signerPartiesCount() = signerParties().size
    fun Container.signerInvitedCount() = signerInvitations().size
    /**
     * Counts signatures whose user no longer matches any party, so signers who were removed after
     * signing still count. Example: two signatures with one signer's party removed gives 1.
     */
    fun Container.signerDeletedCount() = signatures.count { signature ->
        parties.none {
            signature.matchesParty(it)
        }
    }

    /**
     * Example: 2 signer parties, 1 signer invitation and 1 orphaned signature give 4. A signer
     * party that has signed is counted once, as a party.
     */
    fun Container.signersCount() = signerPartiesCount() + signerInvitedCount() + signerDeletedCount()

    fun Container.signerParties() = parties.filter { it.isSigner }
    fun Container.viewerParties() = parties.filter { it.isViewer }
    fun Container.signerInvitations() = invitations.filter { it.isSigner }
    fun Container.viewerInvitations() = invitations.filter { it.isViewer }

    fun Container.hasEditorParty(userId: String) = parties.any { it.eqUserId(userId) && it.canEdit() }
    /**
     * Matches on the given party's user id, not its party id.
     */
    fun Container.hasEditorParty(party: ContainerParty) = parties.any { it.matchesParty(party) && it.canEdit() }

    fun Container.hasSignerParty(userId: String) = parties.any { it.eqUserId(userId) && it.isSigner }
    fun Container.hasSignerParty(party: ContainerParty) = parties.any { it.matchesParty(party) && it.isSigner }

    fun Container.isViewerParty(userId: String) = parties.any { it.eqUserId(userId) && it.isViewer }
    fun Container.isViewerParty(party: ContainerParty) = parties.any { it.matchesParty(party) && it.isViewer }

    fun SpaceMember.canEdit() = permissions.contains(SpacePermission.EDIT)
    fun SpaceMember.canView() = permissions.contains(SpacePermission.VIEW)

    val SpaceMember.isEditor get() = canEdit()
    /**
     * A member holding both EDIT and VIEW is an editor, not a viewer.
     */
    val SpaceMember.isViewer get() = canView() && !canEdit()

    fun List<SpaceMember>.containsEditor(userId: String): Boolean {
        // As with parties, only the first member with this identity id is checked.
        return this.firstOrNull { it.identity.id == userId }?.isEditor == true
    }

    /**
     * Editing is allowed when either source grants it: a space EDIT permission or a container
     * party with EDIT.
     */
    fun Container.allowsEditing(userId: String, spaceMembers: List<SpaceMember>): Boolean {
        val isSpaceEditor = spaceMembers.containsEditor(userId)
        val isContainerEditor = this.parties.containsEditorContainerParty(userId)
        return isSpaceEditor || isContainerEditor
    }

    fun Container.buildAllowedActions(userId: String, userEmail: String?, userCanEdit: Boolean): Set<ContainerAction> {
        val partiesCount = this.parties.size
        // The container counts as past drafting once signing is in progress or finished.
        val statusSignerPartiesValid = listOf(ContainerStatus.SIGNING_IN_PROGRESS, ContainerStatus.SIGNED).contains(this.status)
        val isDraft = this.status == ContainerStatus.DRAFT
        // Counts signer parties and signer invitations only, leaving out orphaned signatures,
        // unlike signersCount.
        val hasSigners = this.signerPartiesCount() + this.signerInvitedCount() > 0
        val isParticipantOfSignersParty = this.hasSignerParty(userId)
        val alreadySigned = this.hasSignature(userId)
        // Matches pending invitations by email, not by user id, because an invited user is not a
        // party yet.
        val isInvitedBySignersParty = this.invitations.any { it.email == userEmail }
        val ownContainerParty = this.parties.firstOrNull { it.eqUserId(userId) }
        val isParty = ownContainerParty != null
        val isOnlyParty = isParty && partiesCount == 1

        return mutableSetOf<ContainerAction>().apply {
            if (isInvitedBySignersParty) {
                add(ContainerAction.ACCEPT_INVITE)
                add(ContainerAction.DECLINE_INVITE)
            }
            if (userCanEdit) {
                add(ContainerAction.ADD_TO_SPACE)
                add(ContainerAction.RENAME)
                add(ContainerAction.INVITE_PARTY)
            }
            // Editors can delete before signing starts, or at any status when they are the sole
            // party. Example: SIGNED with two parties gives no DELETE; SIGNED with the user alone
            // gives DELETE.
            if ((userCanEdit) && (!statusSignerPartiesValid || isOnlyParty)) {
                add(ContainerAction.DELETE)
            }
            // Leaving needs at least one other party; a sole party can only reach DELETE, and only
            // as an editor.
            if (isParty && partiesCount > 1) {
                add(ContainerAction.LEAVE)
            }
            if (userCanEdit && isDraft) {
                add(ContainerAction.ADD_FILES)
            }
            if (statusSignerPartiesValid) {
                add(ContainerAction.DOWNLOAD_SIGNATURE_SHEET)
            }
            // all() is true on an empty list, so a container with no signatures also offers
            // DOWNLOAD_ASICE.
            if (signatures.all { it.isQualifiedProvider() }) {
                add(ContainerAction.DOWNLOAD_ASICE)
            }
            // Signing needs a published container, a signer party for this user and no signature
            // by them yet.
            if (!isDraft && isParticipantOfSignersParty && !alreadySigned) {
                add(ContainerAction.SIGN)
            }
            // Publishing needs a draft with at least one file and at least one signer party or
            // signer invitation.
            if (userCanEdit && isDraft && files.isNotEmpty() && hasSigners) {
                add(ContainerAction.PUBLISH)
            }
        }
    }

    /**
     * DOWNLOAD is always present; the signed download is offered after drafting or for drafts
     * whose file reports pdfSupported; only editors can remove, and only in draft.
     */
    fun ContainerFile.buildAllowedActions(userCanEdit: Boolean, containerStatus: ContainerStatus): Set<ContainerFileAction> {
        val isDraft = containerStatus == ContainerStatus.DRAFT

        return mutableSetOf<ContainerFileAction>(ContainerFileAction.DOWNLOAD).apply {
            if (!isDraft || this@buildAllowedActions.pdfSupported) {
                add(ContainerFileAction.DOWNLOAD_SIGNED)
            }

            if (userCanEdit && isDraft) {
                add(ContainerFileAction.REMOVE)
            }
        }
    }
    fun ContainerParty.buildAllowedActions(userId: String, userCanEdit: Boolean, signatures: List<ContainerSignature>): Set<ContainerPartyAction> {
        val isSelfParty = this.eqUserId(userId)
        // Signatures are matched to this party by user id, so a signature counts even if it came
        // from an earlier party entry of the same user.
        val partySigned = signatures.any { signature -> signature.matchesParty(this) }

        return mutableSetOf<ContainerPartyAction>().apply {
            // a signer who has not signed yet can be changed to viewer
            if (userCanEdit && this@buildAllowedActions.isSigner && !partySigned) {
                add(ContainerPartyAction.SET_AS_VIEWER)
            }

            // viewer can only be signers (not editors)
            if (userCanEdit && this@buildAllowedActions.isViewer) {
                add(ContainerPartyAction.SET_AS_SIGNER)
            }

            // party cant remove themselves from the party or if an existing signature is present
            if (userCanEdit && !isSelfParty && !partySigned) {
                add(ContainerPartyAction.REMOVE)
            }
        }
    }

    /**
     * Actions produced by Container.buildAllowedActions; which ones appear depends on status,
     * party membership, edit rights and signatures.
     */
    enum class ContainerAction {
        SIGN,
        ADD_FILES,
        INVITE_PARTY,
        ADD_TO_SPACE,
        ACCEPT_INVITE,
        RENAME,
        DOWNLOAD_SIGNATURE_SHEET,
        DOWNLOAD_ASICE,
        LEAVE,
        DELETE,
        DECLINE_INVITE,
        PUBLISH,
    }

    /**
     * Actions produced by ContainerFile.buildAllowedActions.
     */
    enum class ContainerFileAction {
        DOWNLOAD,
        DOWNLOAD_SIGNED,
        REMOVE,
    }

    /**
     * Shared by two builders: the invitation builder yields only the first two values and the
     * party builder only the last three.
     */
    enum class ContainerPartyAction {
        RESEND_INVITATION,
        CANCEL_INVITATION,
        SET_AS_VIEWER,
        SET_AS_SIGNER,
        REMOVE,
    }

    /**
     * Looks up by party id, not user id, unlike findContainerPartyByUserId; returns null when
     * nothing matches.
     */
    fun findParty(container: Container, containerPartyId: String): ContainerParty? =
        container.parties.firstOrNull { it.id == containerPartyId }

    /**
     * Looks up by the signature's own id; returns null when nothing matches.
     */
    fun findSignature(container: Container, signatureId: String): ContainerSignature? =
        container.signatures.firstOrNull { it.id == signatureId }
}
