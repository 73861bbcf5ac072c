package io.quasazo.api.container.v3

/**
 * Actions that can be taken on a workspace invitation.
 */
enum class WorkspaceInvitationAction { ACCEPT, DECLINE, CANCEL, RESEND }
