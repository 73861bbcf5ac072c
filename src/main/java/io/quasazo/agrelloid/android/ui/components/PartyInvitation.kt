/*
 * Pairs an invited email address with the container party role it gets.
 */
package io.quasazo.agrelloid.android.ui.components

import io.quasazo.api.mobile.model.ContainerPartyRole

data class PartyInvitation(
    val email: String,
    val role: ContainerPartyRole,
)
