/*
 * Builds the menu entries offered for one container party, adding an entry only when
 * dto.allowedActions contains the matching action. Each entry's onClick calls back into
 * DocumentActionHandler with the party's id, or with its email and role when resending. Entries
 * always come out in the same order: signer, viewer, resend, cancel, remove. The class is itself a
 * no-argument function, and partyMenuItems builds and invokes it in one step.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.api.container.v3.ContainerPartyAction
import io.quasazo.api.mobile.model.ContainerPartyDto
import io.quasazo.api.mobile.model.ContainerPartyRole

internal class ContainerPartyMenuItems(
    private val dto: ContainerPartyDto,
    private val actionHandler: DocumentActionHandler
) : () -> List<MenuItem> {
    override fun invoke(): List<MenuItem> {
        // A new list is built on every call, and it is empty when none of the checked actions is
        // allowed.
        val items = mutableListOf<MenuItem>()

        if (dto.allowedActions.contains(ContainerPartyAction.SET_AS_SIGNER)) {
            items.add(
                MenuItem(
                    title = "Set as a signer",
                    onClick = { actionHandler.onPartyRoleChange(dto.id, ContainerPartyRole.SIGNER) },
                    icon = R.drawable.ic_fingerprint_icon_2
                ),
            )
        }

        if (dto.allowedActions.contains(ContainerPartyAction.SET_AS_VIEWER)) {
            items.add(
                MenuItem(
                    title = "Set as a viewer",
                    onClick = { actionHandler.onPartyRoleChange(dto.id, ContainerPartyRole.VIEWER) },
                    icon = R.drawable.ic_eye
                )
            )
        }

        // Resend and cancel also need isInvitation, so a party that has those actions allowed but
        // is not an invitation gets neither entry.
        if (dto.isInvitation && dto.allowedActions.contains(ContainerPartyAction.RESEND_INVITATION)) {
            items.add(
                MenuItem(
                    title = "Resend",
                    onClick = { actionHandler.onInvitationResend(dto.email, dto.role) },
                    icon = R.drawable.ic_send
                )
            )
        }

        if (dto.isInvitation && dto.allowedActions.contains(ContainerPartyAction.CANCEL_INVITATION)) {
            items.add(
                MenuItem(
                    title = "Cancel",
                    onClick = { actionHandler.onInvitationCancel(dto.id) },
                    icon = R.drawable.ic_delete
                )
            )
        }

        if (dto.allowedActions.contains(ContainerPartyAction.REMOVE)) {
            items.add(
                MenuItem(
                    title = "Remove",
                    onClick = { actionHandler.onPartyRemove(dto.id) },
                    icon = R.drawable.ic_delete
                )
            )
        }

        return items
    }
}

/**
 * Example: a non-invitation whose allowedActions hold SET_AS_VIEWER and REMOVE yields two items,
 * the viewer entry and then the remove entry.
 */
internal fun partyMenuItems(dto: ContainerPartyDto, actionHandler: DocumentActionHandler) =
    ContainerPartyMenuItems(dto, actionHandler)()
