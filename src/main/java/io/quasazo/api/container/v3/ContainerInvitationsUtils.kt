/*
 * Derives an invitation's role, party status and permission checks from its claimablePermissions
 * set, and builds the actions an editor may take on an invitation view. Expiry and signature
 * matching compare against the invitation's expiresAt and email.
 */
package io.quasazo.api.container.v3

import java.time.Instant

fun ContainerInvitation.matchesSignature(signature: ContainerSignature): Boolean = this.email == signature.user.username

/**
 * Uses a strict isBefore, so an invitation whose expiresAt equals now still counts as unexpired.
 */
fun ContainerInvitation.isExpired(now: Instant = Instant.now()): Boolean = this.expiresAt.isBefore(now)

fun IContainerInvitation.canEdit() = claimablePermissions.contains(ContainerPermission.EDIT)
fun IContainerInvitation.canSign() = claimablePermissions.contains(ContainerPermission.SIGN)
fun IContainerInvitation.canView() = claimablePermissions.contains(ContainerPermission.VIEW)

fun IContainerInvitation.isSigner(): Boolean = canSign()
/**
 * An invitation holding both VIEW and SIGN counts as a signer, not a viewer.
 */
fun IContainerInvitation.isViewer(): Boolean = canView() && !canSign()

fun IContainerInvitation.buildRole(): ContainerPartyRole = ContainerPartyRole.of(claimablePermissions)

/**
 * Any invitation without SIGN gets VIEWER status, even one that lacks VIEW.
 */
fun IContainerInvitation.buildStatus(): ContainerPartyStatus =
  if (claimablePermissions.contains(ContainerPermission.SIGN))
    ContainerPartyStatus.WAITING_FOR_SIGNATURE
  else
    ContainerPartyStatus.VIEWER

fun ContainerInvitationView.buildAllowedActions(
  actor: ContainerActor?,
  hasSignatureVariableAssigned: Boolean
) = buildAllowedActions(container.canEdit(actor), hasSignatureVariableAssigned)

/**
 * Every action needs userCanEdit, so a non-editor gets an empty set; e.g. an editor on an unsent
 * signing invitation with no variable assigned and non-editable content gets CANCEL_INVITATION and
 * ASSIGN_FILE_SIGNATURE_VARIABLES.
 */
fun ContainerInvitationView.buildAllowedActions(
  userCanEdit: Boolean,
  hasSignatureVariableAssigned: Boolean
): Set<ContainerPartyAction> = buildSet {
  if (userCanEdit) add(ContainerPartyAction.CANCEL_INVITATION)
  if (userCanEdit && sentOut) add(ContainerPartyAction.RESEND_INVITATION)
  if (userCanEdit && canSign) add(ContainerPartyAction.ASSIGN_FILE_SIGNATURE_VARIABLES)
  if (userCanEdit && canSign && hasSignatureVariableAssigned) add(ContainerPartyAction.UNASSIGN_FILE_SIGNATURE_VARIABLES)
  if (userCanEdit && container.isContentEditable) {
    add(ContainerPartyAction.ASSIGN_FILE_CONTENT_VARIABLES)
    add(ContainerPartyAction.UNASSIGN_FILE_CONTENT_VARIABLES)
  }
}.toSet()
