/*
 * Enumerates actions on a container party: invitation handling, role changes, signing reminders,
 * variable assignment and removal.
 */
package io.quasazo.api.container.v3

enum class ContainerPartyAction {
  RESEND_INVITATION,
  CANCEL_INVITATION,
  SET_AS_VIEWER,
  SET_AS_SIGNER,
  SEND_SIGNING_REMINDER,
  ASSIGN_FILE_CONTENT_VARIABLES,
  UNASSIGN_FILE_CONTENT_VARIABLES,
  ASSIGN_FILE_SIGNATURE_VARIABLES,
  UNASSIGN_FILE_SIGNATURE_VARIABLES,
  REMOVE
}
