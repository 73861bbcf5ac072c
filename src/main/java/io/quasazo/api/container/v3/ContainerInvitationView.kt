/*
 * Forwards every IContainerInvitation member to the wrapped invitation and computes canSign once,
 * on first access.
 */
package io.quasazo.api.container.v3

/**
 * An invitation together with the container it belongs to.
 */
data class ContainerInvitationView(
    val container: ContainerView,
    private val invitation: ContainerInvitation
) : IContainerInvitation by invitation {
    val canSign: Boolean by lazy { canSign() }
}
