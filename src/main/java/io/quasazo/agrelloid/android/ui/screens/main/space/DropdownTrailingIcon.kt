/*
 * Draws the standard exposed-dropdown trailing icon, reading the shared expanded state so the icon
 * follows it and recomposes when it changes.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class DropdownTrailingIcon(
    private val expanded: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(
            expanded = expanded.value
        )
    }
}
