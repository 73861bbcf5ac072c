/*
 * Private function object that holds a Boolean state and flips its value on each invocation, so
 * true becomes false.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.MutableState

private class InviteWorkspaceMemberEditorToggle(
    private val isEditorState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isEditorState.value = !isEditorState.value
    }
}
