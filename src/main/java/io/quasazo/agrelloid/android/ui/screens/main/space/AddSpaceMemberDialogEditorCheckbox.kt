/*
 * Draws a Material checkbox ticked from the shared isEditor state; each tap passes the new checked
 * value to AddSpaceMemberDialogEditorSetter, which stores it, so the box redraws.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class AddSpaceMemberDialogEditorCheckbox(
    private val isEditor: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Checkbox(
            checked = isEditor.value,
            onCheckedChange = AddSpaceMemberDialogEditorSetter(isEditor),
            modifier = Modifier,
        )
    }
}
