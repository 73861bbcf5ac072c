package io.quasazo.agrelloid.android.ui.fragment.containers.invitations

import io.quasazo.agrelloid.android.api.pub.dto.Invitation

/**
 * List item representing invitations.
 */
class IdentityInvitationListItem(
        val invitation: Invitation
)
