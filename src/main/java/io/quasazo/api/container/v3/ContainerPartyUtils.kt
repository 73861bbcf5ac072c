/*
 * Derives, for a container party, its display name, permission checks, role, signing status and
 * the actions a given user may take on it. Display names fall back from the matching signature's
 * user, to the matching identity's party title, to the raw username. Status and actions cast the
 * view's container to IContainer and build on the permission checks. Nothing is stored: each call
 * reads the party's permissions and signing flags afresh.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.identity.v3.Identity
import io.quasazo.api.identity.v3.partyTitle

fun IContainerParty.eqUserId(userId: String?) = this.user.id == userId

fun IContainerParty.eqUsername(username: String?) = this.user.username == username

fun IContainerParty.matchesParty(party: IContainerParty) =
    this.user.id == party.user.id

/**
 * Signatures are matched by username, while identities are matched by user id; when several
 * signatures share a username the first one wins.
 */
fun IContainerParty.findSignature(signatures: List<ContainerSignature>): ContainerSignature? {
    return signatures.firstOrNull { this.eqUsername(it.user.username) }
}

fun IContainerParty.findSignatureDisplayName(signatures: List<ContainerSignature>): String? {
    return this.findSignature(signatures)?.user?.displayName
}

fun IContainerParty.findIdentityDisplayName(identities: List<Identity>): String? {
    return identities
        .find { this.eqUserId(it.id) }
        ?.partyTitle()
}

fun IContainerParty.buildDisplayName(
    identities: List<Identity>,
    signatures: List<ContainerSignature>
): String {
    // A signature's display name is preferred over the identity title, so a signed party shows the
    // name recorded with its signature; the username is the last resort.
    return this.findSignatureDisplayName(signatures)
        ?: this.findIdentityDisplayName(identities)
        ?: this.user.username
}

fun IContainerParty.canSign() = this.permissions.contains(ContainerPermission.SIGN)

fun IContainerParty.canEdit() = this.permissions.contains(ContainerPermission.EDIT)

fun IContainerParty.canView() = this.permissions.contains(ContainerPermission.VIEW)

fun IContainerParty.isSigner() = this.canSign()

/**
 * A party holding both VIEW and SIGN counts as a signer here, not as a viewer.
 */
fun IContainerParty.isViewer() = this.canView() && !this.canSign()

fun IContainerParty.buildRole(): ContainerPartyRole {
    return ContainerPartyRole.of(this.permissions)
}

/**
 * A found signature yields SIGNED whatever the role; only when there is none does the role from
 * the permissions decide.
 */
fun ContainerPartyView.buildStatus(): ContainerPartyStatus {
    val container = this.container as IContainer
    val party = this as IContainerParty
    if (container.hasSignature(party)) {
        return ContainerPartyStatus.SIGNED
    }
    // Editors and viewers are not expected to sign; every other role still has to
    return when (party.buildRole()) {
        ContainerPartyRole.VIEWER, ContainerPartyRole.EDITOR -> ContainerPartyStatus.VIEWER
        else -> ContainerPartyStatus.WAITING_FOR_SIGNATURE
    }
}

/**
 * Gives false both when no party has this id and when the matching party lacks EDIT; only the
 * first match is checked.
 */
fun List<ContainerParty>.hasEditPermission(userId: String) =
    this.find { it.eqUserId(userId) }?.canEdit() == true

fun ContainerPartyView.buildAllowedActions(
    actor: ContainerActor?,
    hasSignatureVariableAssigned: Boolean,
): Set<ContainerPartyAction> {
    // A null actor passes a null user id, which makes the delegate return an empty set.
    return this.buildAllowedActions(
        actor?.identityId,
        (this.container as IContainer).canEdit(actor),
        hasSignatureVariableAssigned,
    )
}

fun ContainerPartyView.buildAllowedActions(
    userId: String?,
    userCanEdit: Boolean,
    hasSignatureVariableAssigned: Boolean,
): Set<ContainerPartyAction> {
    val actions = mutableSetOf<ContainerPartyAction>()

    if (userId != null) {
        val isCurrentUser = this.isCurrentUser(userId)

        // Reminders go only to other parties who can sign and have not yet signed; the current
        // user never gets one.
        if (!isCurrentUser && userCanEdit && this.canSign && !this.hasSigned) {
            actions.add(ContainerPartyAction.SEND_SIGNING_REMINDER)
        }

        if (userCanEdit && this.canSign && !this.hasSigned) {
            actions.add(ContainerPartyAction.SET_AS_VIEWER)
            actions.add(ContainerPartyAction.ASSIGN_FILE_SIGNATURE_VARIABLES)
        }

        // Example: an editor looking at another, unsigned signer with a variable assigned gets the
        // reminder, SET_AS_VIEWER, and both the assign and unassign signature actions.
        if (userCanEdit && this.canSign && !this.hasSigned && hasSignatureVariableAssigned) {
            actions.add(ContainerPartyAction.UNASSIGN_FILE_SIGNATURE_VARIABLES)
        }

        if (userCanEdit && !this.canSign) {
            actions.add(ContainerPartyAction.SET_AS_SIGNER)
        }

        if (userCanEdit && this.container.isContentEditable) {
            actions.add(ContainerPartyAction.ASSIGN_FILE_CONTENT_VARIABLES)
            actions.add(ContainerPartyAction.UNASSIGN_FILE_CONTENT_VARIABLES)
        }

        // The current user cannot remove themselves, and parties who have signed or are the last
        // party cannot be removed.
        if (userCanEdit && !isCurrentUser && !this.hasSigned && !this.isLastParty) {
            actions.add(ContainerPartyAction.REMOVE)
        }
    }

    // Returns a read-only copy rather than the mutable set built above.
    return actions.toSet()
}
