/*
 * Defines a fixed set of four actions for a container invitation.
 */
package io.quasazo.api.mobile.model

enum class ContainerInvitationAction { ACCEPT, DECLINE, CANCEL, RESEND }
