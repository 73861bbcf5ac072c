/*
 * Keeps the open or closed state of the workspace screen's dialogs, with one independent Compose
 * state property per dialog, so changing a flag shows or hides its dialog on the next
 * recomposition.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.quasazo.api.mobile.model.SpaceListItemDto

class DialogState(
    showDeleteConfirmation: Boolean = false,
    showRenameDialog: String? = null,
    showLeaveConfirmation: Boolean = false,
    showCreateFolderDialog: Boolean = false,
    showAddMemberDialog: Boolean = false,
    showSubscriptionLimitReachedDialog: Boolean = false,
    showActiveSubscriptionRequiredDialog: Boolean = false,
    showCreateWorkspace: Boolean = false,
    showStartTrialWarning: Boolean = false,
    showDeleteFolderConfirmation: String? = null
) {
    /**
     * Constructor arguments only seed these values; later writes go through snapshot state and
     * notify every composable that reads them.
     */
    var showDeleteConfirmation by mutableStateOf(showDeleteConfirmation)
    /**
     * Null keeps this dialog closed, and, like the rename flag, a non-null string both opens it
     * and names its target.
     */
    var showDeleteFolderConfirmation by mutableStateOf(showDeleteFolderConfirmation)
    var showRenameDialog by mutableStateOf(showRenameDialog)
    var showLeaveConfirmation by mutableStateOf(showLeaveConfirmation)
    var showCreateFolderDialog by mutableStateOf(showCreateFolderDialog)
    var showAddMemberDialog by mutableStateOf(showAddMemberDialog)
    var showSubscriptionLimitReachedDialog by mutableStateOf(showSubscriptionLimitReachedDialog)
    var showActiveSubscriptionRequiredDialog by mutableStateOf(showActiveSubscriptionRequiredDialog)
    var showCreateWorkspace by mutableStateOf(showCreateWorkspace)
    var showStartTrialWarning by mutableStateOf(showStartTrialWarning)

    // Asks to confirm deleting the folder; the dialog holds its id.
    fun showDeleteFolder(space: SpaceListItemDto) { showDeleteFolderConfirmation = space.id }
}
