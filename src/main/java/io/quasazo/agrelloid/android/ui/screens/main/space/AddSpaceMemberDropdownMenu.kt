/*
 * Draws a read-only outlined field showing the picked workspace member, with an exposed dropdown
 * beneath it that lists every workspace member by name and email. The caller's
 * ExposedDropdownMenuBox owns the expanded flag and the selection, and the receiver scope is
 * needed because ExposedDropdownMenu is a member of that scope. A row is disabled when any space
 * member has the same email. Picking a row reports its index and then calls onDismiss, so the menu
 * closes without a separate dismiss.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.api.mobile.model.SpaceMemberDto
import io.quasazo.api.mobile.model.WorkspaceMemberDto

/**
 * Read-only field with the picked workspace member and the menu of all workspace members; those
 * already in the space can't be picked. onSelect gets a position in workspaceMembers.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.AddSpaceMemberDropdownMenu(
    expanded: Boolean,
    selectedMember: WorkspaceMemberDto?,
    workspaceMembers: List<WorkspaceMemberDto>,
    spaceMembers: List<SpaceMemberDto>,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // With nothing picked the value is empty, which lets the placeholder show. onValueChange
    // ignores input because the field is read-only and only the menu changes it.
    OutlinedTextField(
        value = selectedMember?.name ?: "",
        onValueChange = {},
        readOnly = true,
        placeholder = { Text("Select a member") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.colors.onSurface,
            disabledTextColor = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
        ),
    )
    // onDismiss also runs on a tap outside the menu. The caller is expected to set expanded to
    // false there.
    ExposedDropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        // The index, not the member, goes to onSelect, so the caller must read from this same list
        // in the same order. Membership is checked by email, which scans spaceMembers once for
        // each row.
        workspaceMembers.forEachIndexed { index, member ->
            DropdownMenuItem(
                onClick = {
                    onSelect(index)
                    onDismiss()
                },
                enabled = spaceMembers.all { it.email != member.email }
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Each line is cut to one line so that long names or emails keep all rows the
                    // same height.
                    Subtitle1(member.name, maxLines = 1)
                    Subtitle2(member.email, maxLines = 1)
                }
            }
        }
    }
}
