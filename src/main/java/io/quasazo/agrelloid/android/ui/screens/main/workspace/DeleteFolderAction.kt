/*
 * Callback that asks for confirmation before a folder is deleted, and does not delete it itself.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.SpaceListItemDto

private class DeleteFolderAction(
    private val dialogState: DialogState,
    private val space: SpaceListItemDto,
) : () -> Unit {
    override fun invoke() {
        // Records which folder the confirmation is for by storing its space id in the dialog
        // state.
        dialogState.showDeleteFolderConfirmation = space.id
    }
}
