/*
 * Composable checkbox bound to a shared Boolean state: it shows the state's current value and
 * writes every user change straight back into that state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun InviteWorkspaceMemberEditorCheckbox(
    isEditorState: MutableState<Boolean>,
) {
    Checkbox(
        checked = isEditorState.value,
        onCheckedChange = { isEditorState.value = it },
    )
}
