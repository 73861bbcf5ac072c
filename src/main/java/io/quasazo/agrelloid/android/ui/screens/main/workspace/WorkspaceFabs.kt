/*
 * Draws up to two extended floating action buttons for the workspace screen, each only when its
 * flag is true. Neither button acts directly. Each one sets a flag on the shared dialog state, and
 * the code that reads that state opens the matching dialog.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreateNewFolder
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.runtime.Composable

@Composable
internal fun WorkspaceFabs(
    showCreateFolderFab: Boolean,
    state: WorkspaceState,
    showInviteMemberFab: Boolean,
) {
    // If both flags are set, both buttons appear. If neither is set, nothing is drawn.
    if (showCreateFolderFab) {
        ExtendedFloatingActionButton(
            text = { Text(text = "New Folder") },
            onClick = { state.dialogState.showCreateFolderDialog = true },
            icon = { Icon(Icons.Outlined.CreateNewFolder, "") },
        )
    }

    if (showInviteMemberFab) {
        ExtendedFloatingActionButton(
            text = { Text(text = "Invite") },
            onClick = { state.dialogState.showAddMemberDialog = true },
            icon = { Icon(Icons.Outlined.PersonAdd, "") },
        )
    }
}
