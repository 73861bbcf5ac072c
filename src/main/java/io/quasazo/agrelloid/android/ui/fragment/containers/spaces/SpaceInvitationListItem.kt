/*
 * Pairs one space invitation with its space's details, which the adapter uses for the editor
 * check.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces

import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetails
import io.quasazo.agrelloid.android.api.pub.dto.SpaceInvitation

class SpaceInvitationListItem(
    val invitation: SpaceInvitation,
    val space: SpaceDetails
)
