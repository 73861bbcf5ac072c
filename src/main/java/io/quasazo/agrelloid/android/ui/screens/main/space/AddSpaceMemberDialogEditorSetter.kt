/*
 * Callback that writes the checkbox's new checked value straight into the shared isEditor state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.MutableState

internal class AddSpaceMemberDialogEditorSetter(
    private val isEditor: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        isEditor.value = checked
    }
}
