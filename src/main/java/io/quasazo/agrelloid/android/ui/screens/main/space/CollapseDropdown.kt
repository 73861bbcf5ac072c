/*
 * Closes a dropdown by writing false into the shared expanded state each time it is called.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.MutableState

private class CollapseDropdown(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override operator fun invoke() {
        expanded.value = false
    }
}
