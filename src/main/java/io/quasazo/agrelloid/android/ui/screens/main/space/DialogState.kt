/*
 * Holds which space-screen dialogs are open as Compose snapshot state, so setting a property
 * recomposes composables that read it; the two String? properties count as shown when non-null.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class DialogState(
    showRenameDialog: Boolean = false,
    showAddMemberDialog: Boolean = false,
    showMemberDeleteDialog: String? = null,
    showDeleteDialog: Boolean = false,
    showLeaveDialog: Boolean = false,
    showContainerDeleteDialog: String? = null
) {
    var showRenameDialog by mutableStateOf(showRenameDialog)
    var showAddMemberDialog by mutableStateOf(showAddMemberDialog)
    /**
     * The property names differ from the constructor parameters: showDeleteDialog feeds
     * showSpaceDeleteDialog, and showMemberDeleteDialog feeds showDeleteMemberDialog.
     */
    var showSpaceDeleteDialog by mutableStateOf(showDeleteDialog)
    var showContainerDeleteDialog by mutableStateOf(showContainerDeleteDialog)
    var showLeaveDialog by mutableStateOf(showLeaveDialog)
    var showDeleteMemberDialog by mutableStateOf(showMemberDeleteDialog)
}
