/*
 * Callback that flips the shared isEditor flag on every call, false becomes true and back.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.MutableState

internal class AddSpaceMemberDialogToggle(
    private val isEditor: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isEditor.value = !isEditor.value
    }
}
