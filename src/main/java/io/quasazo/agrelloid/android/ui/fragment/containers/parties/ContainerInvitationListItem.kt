/*
 * Pairs a container with one of its invitations and derives what a given user may do from the
 * container's edit permission.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.parties

import io.quasazo.agrelloid.android.api.pub.dto.ContainerInvitation
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils.buildAllowedActions
import io.quasazo.agrelloid.android.model.ContainerWithSpaces
import io.quasazo.agrelloid.android.model.ContainerWithSpacesUtils.isEditableBy

class ContainerInvitationListItem(
    val container: ContainerWithSpaces,
    val invitation: ContainerInvitation
) {

    /**
     * Edit rights are decided by the container alone, so all invitations in the same container
     * give the same answer for one userId.
     */
    fun userCanEdit(userId: String): Boolean = container.isEditableBy(userId)

    /**
     * Returns the party actions the invitation allows, given whether userId may edit the
     * container.
     */
    fun buildAllowedActions(userId: String): Set<ContainerUtils.ContainerPartyAction> {
        val userCanEdit = userCanEdit(userId)
        return invitation.buildAllowedActions(userCanEdit)
    }
}
